package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.InnerWebView;

/**
 * Uses one nav image when there is more than one history page or a forward page, and the other
 * image otherwise. It then shows the title in the header (setHeaderTitle).
 */
final class NavButtonUpdater implements Runnable {
	
	private InnerWebViewClient client;
	
	NavButtonUpdater(InnerWebViewClient client) {
		this.client = client;
	}
	
	public final void run() {
		if (InnerWebView.getVisitedHistory(client.webView).size() > 1 || InnerWebView.getWebView(client.webView).canGoForward()) {
			InnerWebView.getNavButton(client.webView).setImageResource(R.drawable.web_back);
		} else {
			InnerWebView.getNavButton(client.webView).setImageResource(R.drawable.web_close);
		}

		InnerWebView.getActivity(client.webView).setHeaderTitle(InnerWebView.getCurrentTitle(client.webView), null);
	}
	
}
