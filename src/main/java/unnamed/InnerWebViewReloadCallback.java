/*
 * On resume, puts the title saved when the last page finished back into the activity header, with
 * null as the second argument.
 */
package unnamed;

import cn.ralrotra.client2022818.view.InnerWebView;

public final class InnerWebViewReloadCallback implements ResumeCallback {
	
	private InnerWebView webView;
	
	public InnerWebViewReloadCallback(InnerWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public final void onResume() {
		InnerWebView.getActivity(webView).setHeaderTitle(InnerWebView.getCurrentTitle(webView), null);
	}
	
}
