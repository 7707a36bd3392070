/*
 * Close button handler that finishes the image viewer.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.ImageViewerActivity;

public final class ViewerCloseListener implements View.OnClickListener {

	private ImageViewerActivity activity;
	
	
	public ViewerCloseListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
