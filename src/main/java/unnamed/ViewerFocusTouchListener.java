/*
 * Hides the viewer's controls on every touch event, and on down or up gives the touched view focus
 * if it lacks it. Returning false lets the view still process the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {

	private ImageViewerActivity activity;
	
	
	public ViewerFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Runs for every event type, including moves, not only for taps.
		activity.controls.hide();
		
		switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_UP:
	            if (!v.hasFocus()) {
	                v.requestFocus();
	            }
	            
	            break;
	    }
		
		return false;
	}

}
