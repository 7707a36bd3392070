/*
 * When autoHide is on and the top bar is visible, any touch on the HTML page hides the top bar and
 * shows the bottom bar and the hint view. Down and up events also give the touched view focus if
 * it lacks it. Returning false leaves the event unconsumed, so the view still scrolls and handles
 * clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.HtmlModeActivity;

public final class HtmlModeTouchListener implements View.OnTouchListener {

	private HtmlModeActivity htmlActivity;
	
	public HtmlModeTouchListener(HtmlModeActivity act) {
		htmlActivity = act;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 隐藏控制条
		if (htmlActivity.settings.autoHide && HtmlModeActivity.getTopBar(htmlActivity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getTopBar(htmlActivity).setVisibility(View.GONE);
			HtmlModeActivity.getBottomBar(htmlActivity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getHintView(htmlActivity).setVisibility(View.VISIBLE);
		}
		
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            // Taking focus on touch lets the view receive key events afterwards.
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            
            break;
    }
		
		return false;
	}
	
}
