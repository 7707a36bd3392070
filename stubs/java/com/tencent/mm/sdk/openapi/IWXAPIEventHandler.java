// Stand-in for the WeChat open SDK's IWXAPIEventHandler (the SDK can't be had).
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
