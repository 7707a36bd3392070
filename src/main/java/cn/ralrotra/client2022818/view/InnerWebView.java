/*
 * Builds an in-app browser in code and then loads the given URL. Its layout is a bottom bar with a
 * navigation button and a forward button, a WebView above the bar, and a hidden "+" button. Page
 * events, taps on the bar, touches on the page, activity resume and activity results each go to a
 * separate listener that receives this view. Those listeners reach its state through the static
 * accessors. File inputs in the page open the system content picker, and the result is delivered
 * through the stored filePathCallback.
 */
package cn.ralrotra.client2022818.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.FileChooserResultListener;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewReloadCallback;
import unnamed.InnerWebViewTouchListener;

/**
 * The in-app browser: a WebView with a bottom bar of a back/close button and a forward button.
 */
public class InnerWebView extends RelativeLayout {
	
	/**
	 * Public touch positions; nothing in this class writes them.
	 */
	public float touchDownX;
	public float touchX;
	
	private Handler uiHandler;
	private Stack<HistoryEntry> visitedHistory;
	private String currentTitle;
	private BaseActivity activity;
	private WebView webView;
	private ImageButton navButton;
	private View expandButton;
	private View titleBar;
	private LinearLayout bottomBar;
	private ValueCallback<Uri> filePathCallback;
	
	public InnerWebView(Context context) {
		super(context);
		// Bound to the thread that constructs the view, so posts from other threads run there.
		uiHandler = new Handler();
		visitedHistory = new Stack<HistoryEntry>();
		currentTitle = "";
		// Sets up the cookie sync singleton before any WebView is created in init.
		CookieSyncManager.createInstance(context);
	}
	
	public void init(BaseActivity activity, ActionItem action, String url) {
		this.activity = activity;
		// Header of the activity, kept so the browser's listeners can reach it.
		titleBar = activity.headerView;
		
		bottomBar = new LinearLayout(activity);
		// The bar needs an id before the WebView's ABOVE rule below can refer to it.
		bottomBar.setId(View.generateViewId());
		navButton = new ImageButton(activity);
		// Starts as a close icon; the click goes to BackClickListener.
		navButton.setImageResource(R.drawable.web_close);
		navButton.setOnClickListener(new BackClickListener(this));
		bottomBar.addView(navButton);
		ImageButton forwardButton = new ImageButton(activity);
		forwardButton.setImageResource(android.R.drawable.ic_media_ff);
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		bottomBar.addView(forwardButton);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		barParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(bottomBar, barParams);
		
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Network images are not fetched while this is set.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		webView.setWebChromeClient(new FileChooserClient());
		webView.setOnTouchListener(new InnerWebViewTouchListener(this, action));
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The WebView fills the space left above the bottom bar.
		webParams.addRule(ABOVE, bottomBar.getId());
		addView(webView, webParams);
		
		Button expand = new Button(activity);
		expand.setText("+");
		// Hidden at first; with default params it sits at the top-left corner.
		expand.setVisibility(View.GONE);
		expandButton = expand;
		addView(expandButton, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// Both activity hooks are replaced by this view's listeners before the first page load
		// starts.
		activity.setResumeListener(new InnerWebViewReloadCallback(this));
		activity.setResultListener(new FileChooserResultListener(this));
		webView.loadUrl(url);
	}
	
	/** The page's file input: the picked content comes back through FileChooserResultListener (request code 1). */
	private final class FileChooserClient extends WebChromeClient {
		
		/**
		 * These overloads fill the missing arguments with empty strings, and all of them end in
		 * the three-argument form.
		 */
		public void openFileChooser(ValueCallback<Uri> callback) {
			openFileChooser(callback, "", "");
		}
		
		public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
			openFileChooser(callback, acceptType, "");
		}
		
		public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
			// Only one pending callback is kept; a new chooser replaces the previous one.
			filePathCallback = callback;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// A null or empty accept type opens the picker for any type.
			intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
			activity.startActivityForResult(intent, 1);
		}
		
		@Override
		public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
			// Only the first accept type is used; with none, the picker allows any type.
			String[] types = params.getAcceptTypes();
			openFileChooser(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri value) {
					// Wraps the single picked Uri into the array form; a null result (nothing
					// picked) passes through as null.
					callback.onReceiveValue(value == null ? null : new Uri[] { value });
				}
			}, types != null && types.length > 0 ? types[0] : "", "");
			// True tells the WebView the chooser is handled and the callback will be called.
			return true;
		}
		
	}
	
	public static Handler getUiHandler(InnerWebView view) {
		return view.uiHandler;
	}
	
	public static Stack<HistoryEntry> getVisitedHistory(InnerWebView view) {
		return view.visitedHistory;
	}
	
	public static String getCurrentTitle(InnerWebView view) {
		return view.currentTitle;
	}
	
	public static void setCurrentTitle(InnerWebView view, String title) {
		view.currentTitle = title;
	}
	
	public static BaseActivity getActivity(InnerWebView view) {
		return view.activity;
	}
	
	public static WebView getWebView(InnerWebView view) {
		return view.webView;
	}
	
	/**
	 * The navigation button is returned as an ImageView, its superclass.
	 */
	public static ImageView getNavButton(InnerWebView view) {
		return view.navButton;
	}
	
	public static View getExpandButton(InnerWebView view) {
		return view.expandButton;
	}
	
	public static View getTitleBar(InnerWebView view) {
		return view.titleBar;
	}
	
	public static View getBottomBar(InnerWebView view) {
		return view.bottomBar;
	}
	
	public static ValueCallback<Uri> getFilePathCallback(InnerWebView view) {
		return view.filePathCallback;
	}
	
	public static void setFilePathCallback(InnerWebView view, ValueCallback<Uri> callback) {
		view.filePathCallback = callback;
	}
	
}
