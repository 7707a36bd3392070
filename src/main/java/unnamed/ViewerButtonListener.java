/*
 * Click handler that shows the image viewer's controls; the viewer touch listeners hide them
 * again.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.ImageViewerActivity;

public final class ViewerButtonListener implements View.OnClickListener {

	private ImageViewerActivity activity;
	
	
	public ViewerButtonListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.controls.show();
	}

}
