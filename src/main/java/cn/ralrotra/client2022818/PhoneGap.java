/*
 * Shows a web page full-screen in a WebView with JavaScript enabled, loading the URL from the
 * SourceID extra. Back first walks the page history; at the first page it asks for confirmation,
 * and two listener classes handle the answer.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.CancelClickListener;
import unnamed.ConfirmExitClickListener;

/**
 * A web app screen (page of extra SourceID); leaving it asks whether to exit the app.
 */
public class PhoneGap extends Activity {
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		String url = getIntent().getStringExtra("SourceID");
		// With no extra the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onBackPressed() {
		// History goes first, so the exit question appears only on the first page.
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		new AlertDialog.Builder(this)
			.setMessage(R.string.confirm_exit_message)
			.setPositiveButton(R.string.ok, new ConfirmExitClickListener(this))
			.setNegativeButton(R.string.cancel, new CancelClickListener(this))
			.show();
	}
	
}
