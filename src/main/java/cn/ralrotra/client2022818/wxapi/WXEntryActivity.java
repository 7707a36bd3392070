/*
 * Receives WeChat SDK callbacks. handleIntent, called on the launching intent and on any new
 * intent, passes this activity as the handler that onReq or onResp is dispatched to. onReq closes
 * the activity at once, while onResp first shows a toast for the result code. onReq, onResp and
 * onNewIntent each end in finish.
 */
package cn.ralrotra.client2022818.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.R;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.AppLog;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.wxApi.handleIntent(getIntent(), this);
		AppLog.debug("onCreate");
	}

	@Override
	public void onReq(BaseReq req) {
		AppLog.debug("onReq");
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any code other than the three matched below keeps the unknown-error message.
		int callbackMsg = R.string.errcode_unknown;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			callbackMsg = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			callbackMsg = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			callbackMsg = R.string.errcode_deny;
			break;
		}

		Toast.makeText(this, callbackMsg, Toast.LENGTH_LONG).show();

		AppLog.debug("onResp");
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.debug("onNewIntent");
		// setIntent comes first, so that later getIntent calls return this intent and not the one
		// that started the activity.
		setIntent(intent);
		MyApplication.wxApi.handleIntent(intent, this);
		finish();
	}
}
