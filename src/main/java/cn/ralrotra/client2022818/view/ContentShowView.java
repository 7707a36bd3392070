/*
 * Shows an HTML page in a WebView and keeps a stack of the URLs opened from it, with floating
 * Back, Hide and Show buttons. Touch handling for those buttons is split between this class and
 * outside listeners. init must run after construction: it creates the page stack, loads the page
 * and wires the buttons. The static accessors expose private state (activity, buttons, stack,
 * touch position, size, drag flags) so the listeners can read and update it. popPage pops the
 * stack and steps the WebView back together.
 */
package cn.ralrotra.client2022818.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.ContentShowDragListener;
import unnamed.ContentShowSwipeListener;
import unnamed.HtmlPageData;

/**
 * Plain content page (page type 0 and others): the page's HTML with floating Back and Hide buttons
 * that can be dragged up and down together.
 */
public class ContentShowView extends RelativeLayout {
	private BaseActivity activity;
	private WebView webView;
	private View backButton;
	private View hideButton;
	private View showButton;
	// one entry per page shown in the web view
	private Stack<String> pageStack;
	/**
	 * Last touch Y, moved and touching change only through the static setters below, which are
	 * called from outside this class.
	 */
	private int lastTouchY;
	/**
	 * Height of the view, refreshed on each size change.
	 */
	private int maxBottom;
	private boolean moved;
	private boolean touching;

	public ContentShowView(Context context) {
		super(context);
		inflate(context, R.layout.content_show_page, this);
		this.webView = (WebView) findViewById(R.id.content_show_webview);
		this.backButton = findViewById(R.id.content_show_back);
		this.hideButton = findViewById(R.id.content_show_hide);
		this.showButton = findViewById(R.id.content_show_show);
	}

	public void init(BaseActivity activity, ActionItem action, HtmlPageData page) {
		this.activity = activity;
		this.pageStack = new Stack<String>();
		// Base entry for the page loaded from data, so the stack depth matches the WebView
		// history: after two link clicks it holds "", url1, url2.
		this.pageStack.push("");
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the URL itself; the push only records it.
				pageStack.push(url);
				return false;
			}
		});
		// The base URL lets relative links and resources in the HTML resolve against that address.
		this.webView.loadDataWithBaseURL(AppConfig.getBaseUrl(activity, ""), page.html, "text/html", "utf-8", null);
		this.backButton.setOnTouchListener(new ContentShowDragListener(this));
		this.hideButton.setOnTouchListener(new ContentShowSwipeListener(this, action));
		this.showButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores both floating buttons and removes the Show button.
				backButton.setVisibility(View.VISIBLE);
				hideButton.setVisibility(View.VISIBLE);
				showButton.setVisibility(View.GONE);
			}
		});
	}

	public void popPage() {
		// Pop and goBack stay paired; popping without going back would leave the stack shorter
		// than the history.
		this.pageStack.pop();
		this.webView.goBack();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the new height is kept; width changes do not matter here.
		this.maxBottom = h;
	}

	public static BaseActivity getActivity(ContentShowView v) {
		return v.activity;
	}

	public static View getBackButton(ContentShowView v) {
		return v.backButton;
	}

	public static View getHideButton(ContentShowView v) {
		return v.hideButton;
	}

	public static View getShowButton(ContentShowView v) {
		return v.showButton;
	}

	public static int getLastTouchY(ContentShowView v) {
		return v.lastTouchY;
	}

	public static void setLastTouchY(ContentShowView v, int y) {
		v.lastTouchY = y;
	}

	public static int getMaxBottom(ContentShowView v) {
		return v.maxBottom;
	}

	public static Stack<String> getPageStack(ContentShowView v) {
		return v.pageStack;
	}

	public static boolean hasMoved(ContentShowView v) {
		return v.moved;
	}

	public static void setMoved(ContentShowView v, boolean moved) {
		v.moved = moved;
	}

	public static boolean isTouching(ContentShowView v) {
		return v.touching;
	}

	public static void setTouching(ContentShowView v, boolean touching) {
		v.touching = touching;
	}
}
