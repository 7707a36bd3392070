/*
 * Returns the file picker's result to the web page. For request code 1 with a pending callback, it
 * passes the picked URI, or null when the result was not OK or carried no data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2022818.view.InnerWebView;

public final class FileChooserResultListener implements ResultCallback {
	
	private InnerWebView webView;
	
	public FileChooserResultListener(InnerWebView WebView) {
		webView = WebView;
	}
	
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && InnerWebView.getFilePathCallback(webView) != null) {
			Uri result = null;

			if (data != null && resultCode == Activity.RESULT_OK) {
				result = data.getData();
			}

			InnerWebView.getFilePathCallback(webView).onReceiveValue(result);
			// The callback is cleared after delivery, so the null check above makes later results
			// for the same request do nothing.
			InnerWebView.setFilePathCallback(webView, null);
		}
	}
	
}
