// Stand-in for the WeChat open SDK's WXWebpageObject (the SDK can't be had): a link to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
