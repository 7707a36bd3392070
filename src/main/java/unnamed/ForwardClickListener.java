/*
 * Moves the embedded WebView one page forward when it has a forward page. Otherwise the click does
 * nothing, and the nav icon is not changed here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.InnerWebView;

public final class ForwardClickListener implements View.OnClickListener {
	
	private InnerWebView webView;
	
	public ForwardClickListener(InnerWebView WebView) {
		webView = WebView;
	}
	
	@Override
	public final void onClick(View v) {
		if (InnerWebView.getWebView(webView).canGoForward()) {
			InnerWebView.getWebView(webView).goForward();
		}
	}
	
}
