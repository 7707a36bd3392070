// Stand-in for the WeChat open SDK's WXAPIFactory and its API object (the SDK and the WeChat app can't be had).
// WeChat counts as installed when the package com.tencent.mm is. A request is handed to WeChat as an intent for that
// package carrying the message; WeChat's answer comes back to the app's wxapi.WXEntryActivity as an intent with the
// int extra "errCode", which handleIntent turns into a BaseResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory {
	public static final String PACKAGE = "com.tencent.mm";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled() || !(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("transaction", send.transaction);
				intent.putExtra("scene", send.scene);
				intent.putExtra("title", send.message.title);
				intent.putExtra("description", send.message.description);
				intent.putExtra("thumbData", send.message.thumbData);
				if (send.message.mediaObject instanceof WXWebpageObject) {
					intent.putExtra("webpageUrl", ((WXWebpageObject) send.message.mediaObject).webpageUrl);
				}
				context.startActivity(intent);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
