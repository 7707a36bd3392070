// Stand-in for the WeChat open SDK's BaseResp (the SDK can't be had): the answer WeChat hands back.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
