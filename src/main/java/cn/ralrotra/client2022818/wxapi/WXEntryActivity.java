package cn.ralrotra.client2022818.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.ralrotra.client2022818.MyApplication;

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
		int callbackMsg = 2131165191;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			callbackMsg = 2131165188;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			callbackMsg = 2131165189;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			callbackMsg = 2131165190;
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
		setIntent(intent);
		MyApplication.wxApi.handleIntent(intent, this);
		finish();
	}
}
