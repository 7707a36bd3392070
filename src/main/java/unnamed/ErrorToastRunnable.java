/*
 * Shows a long toast that reads the app's error string, then ": ", then the description it was
 * given. InnerWebViewClient posts it through the web view's UI handler when a page load fails.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.InnerWebView;

final class ErrorToastRunnable implements Runnable {
	
	private InnerWebViewClient client;
	private String message;
	
	ErrorToastRunnable(InnerWebViewClient Client, String Message) {
		client = Client;
		message = Message;
	}
	
	public final void run() {
		Toast.makeText(InnerWebView.getActivity(client.webView), InnerWebView.getActivity(client.webView).getString(R.string.error) + ": " + message, Toast.LENGTH_LONG).show();
	}
	
}
