package unnamed;

import cn.ralrotra.client2022818.view.InnerWebView;

public final class InnerWebViewReloadCallback implements ActionCallback {
	
	private InnerWebView webView;
	
	public InnerWebViewReloadCallback(InnerWebView WebView) {
		webView = WebView;
	}
	
	@Override
	public final void reload() {
		InnerWebView.getActivity(webView).openUrl(InnerWebView.getCurrentTitle(webView), null);
	}
	
}
