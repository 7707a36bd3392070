/*
 * Web client for the embedded WebView. It posts load errors as toasts, cancels pages with SSL
 * errors and records visited URLs on InnerWebView's own history stack. After each load it stores
 * the title, updates the nav button and header, syncs cookies and starts a PageStatusTask.
 * BackClickListener and NavButtonUpdater read that history stack to choose between the back and
 * close icons.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2022818.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
	
	final InnerWebView webView;
	
	public InnerWebViewClient(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		InnerWebView.getUiHandler(webView).post(new ErrorToastRunnable(this, description));
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling makes any page with a certificate error fail instead of continuing to load.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory (WebView view, String url, boolean isReload) {
		// jump links on the app's own server are not recorded
		if (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(AppConfig.getBaseUrl(view.getContext(), ""))) {
			// A URL is skipped only when it is both a jump link and under the base URL. A jump
			// link on any other host is still recorded.
			InnerWebView.getVisitedHistory(webView).push(new HistoryEntry(url, false, true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Network images are unblocked once the page has finished loading.
		view.getSettings().setBlockNetworkImage(false);
		InnerWebView.setCurrentTitle(webView, view.getTitle());
		// A null title is stored as an empty string, so the header and resume code always get a
		// string.
		if (InnerWebView.getCurrentTitle(webView) == null) {
			InnerWebView.setCurrentTitle(webView, "");
		}

		InnerWebView.getUiHandler(webView).post(new NavButtonUpdater(this));

		CookieSyncManager.getInstance().sync();

		new PageStatusTask(InnerWebView.getActivity(webView), url, 0).execute();

		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading( WebView view, String url) {
		UrlParseResult parseResult = AppLog.parseUrl(InnerWebView.getActivity(webView), url);
		boolean overridden;
		// A handled result lets the WebView load the URL itself and returns false. Any other
		// result returns true, so the WebView does not load it.
		if (parseResult.handled) {
			super.shouldOverrideUrlLoading(view, url);
			overridden = false;
		} else {
			if (parseResult.type == UrlType.ACTIONGROUP) {
				// The action-group value is rewritten as an "actionitems:" URL and parsed again,
				// and the second result is not used here. parseInt throws if the value is not a
				// number.
				int actionGroupId = Integer.parseInt(parseResult.value);
				url = "actionitems:" + actionGroupId;
				AppLog.parseUrl(InnerWebView.getActivity(webView), url);
			}
			overridden = true;
		}
		return overridden;
	}
	
}
