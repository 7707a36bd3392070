// Stand-in for the WeChat open SDK's BaseReq (the SDK can't be had).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
