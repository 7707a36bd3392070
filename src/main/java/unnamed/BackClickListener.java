/*
 * Handles the web page's back button: it steps back in the WebView when there is a page to go back
 * to and then picks the back or close icon, and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.InnerWebView;

public final class BackClickListener implements View.OnClickListener {
	
	private InnerWebView webView;
	
	public BackClickListener(InnerWebView view) {
		webView = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (InnerWebView.getWebView(webView).canGoBack()) {
			InnerWebView.getWebView(webView).goBack();
			// This reads the recorded history after goBack, so the back icon stays while more than
			// one entry is recorded or a forward page exists.
			if (InnerWebView.getVisitedHistory(webView).size() > 1 || InnerWebView.getWebView(webView).canGoForward()) {
				InnerWebView.getNavButton(webView).setImageResource(R.drawable.web_back);
			} else {
				InnerWebView.getNavButton(webView).setImageResource(R.drawable.web_close);
			}
		} else {
			InnerWebView.getActivity(webView).finish();
		}
	}
	
}
