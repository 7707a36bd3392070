/*
 * Builds a full-screen vertical layout in code: a title row showing the address, a web view taking
 * all spare height, a hidden hint and a hidden bottom bar. The touch and download listeners
 * receive the activity and reach the bars and hint through the static getters. The AutoHide
 * preference is read once into settings.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;

import unnamed.HtmlDownloadListener;
import unnamed.HtmlModeTouchListener;

/**
 * Shows the page of extra SourceID full screen; a download link asks before it leaves the app.
 */
public class HtmlModeActivity extends Activity {
	
	/**
	 * Read from the htmlshow preferences in onCreate; autoHide is false when the preference is
	 * unset.
	 */
	public Settings settings;
	private View topBar;
	private View bottomBar;
	private View hintView;
	
	public static class Settings {
		public boolean autoHide;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new Settings();
		settings.autoHide = getSharedPreferences("htmlshow", MODE_PRIVATE).getBoolean("AutoHide", false);
		String url = getIntent().getStringExtra("SourceID");
		
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(url);
		topBar = title;
		root.addView(topBar);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new HtmlDownloadListener(this));
		webView.setOnTouchListener(new HtmlModeTouchListener(this));
		// Height 0 with weight 1 gives the web view whatever height the title, hint and bar leave.
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		TextView hint = new TextView(this);
		hint.setText(R.string.html_hint);
		hint.setVisibility(View.GONE);
		hintView = hint;
		root.addView(hintView);
		bottomBar = new View(this);
		bottomBar.setBackgroundColor(0xFF1E88E5);
		bottomBar.setVisibility(View.GONE);
		// The bottom bar is 8 pixels tall and starts hidden.
		root.addView(bottomBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
		setContentView(root);
		
		// A missing SourceID leaves the web view blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
	
	/**
	 * Static getters let helper classes reach these private views.
	 */
	public static View getTopBar(HtmlModeActivity activity) {
		return activity.topBar;
	}
	
	public static View getBottomBar(HtmlModeActivity activity) {
		return activity.bottomBar;
	}
	
	public static View getHintView(HtmlModeActivity activity) {
		return activity.hintView;
	}
	
}
