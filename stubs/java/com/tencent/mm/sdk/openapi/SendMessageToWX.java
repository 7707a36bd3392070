// Stand-in for the WeChat open SDK's SendMessageToWX (the SDK can't be had): scene 0 = a chat, 1 = the moments.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
