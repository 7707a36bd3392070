/*
 * Hides the image viewer's controls on every touch event and returns false so the view still
 * handles the touch; unlike ViewerFocusTouchListener, it does nothing with focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {

	private ImageViewerActivity activity;
	
	
	public ViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.controls.hide();
		
		return false;
	}

}
