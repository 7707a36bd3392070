/*
 * Touch handler for the WebView. Unless displayMode is 1, any touch brings back the title and
 * bottom bars and hides the expand button. It also turns the container's touch handling on for a
 * rightward move while the page is at its left scroll edge, and off for every other move.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.view.InnerWebView;

public final class InnerWebViewTouchListener implements View.OnTouchListener {
	
	private InnerWebView webView;
	private ActionItem action;
	
	public InnerWebViewTouchListener(InnerWebView webView, ActionItem action) {
		this.webView = webView;
		this.action = action;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (action.displayMode != 1) {
			InnerWebView.getExpandButton(webView).setVisibility(View.GONE);
			InnerWebView.getTitleBar(webView).setVisibility(View.VISIBLE);
			InnerWebView.getBottomBar(webView).setVisibility(View.VISIBLE);
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				webView.touchDownX = event.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				webView.touchX = event.getX();
				// a rightward swipe at the left edge of the page goes to the gesture layer
				if (v.getScrollX() == 0 && webView.touchDownX - webView.touchX < 0) {
					InnerWebView.getActivity(webView).container.setTouchable(true);
				} else {
					InnerWebView.getActivity(webView).container.setTouchable(false);
				}
				break;

			case MotionEvent.ACTION_UP:
				// On release the view asks for focus if it does not already have it.
				if (!v.hasFocus()) { v.requestFocus(); }

				if (!v.hasFocus()) { v.requestFocus(); }
				break;
		}
		// Returning false leaves the event to the WebView, so its own scrolling and clicks keep
		// working.
		return false;
	}
	
}
