/*
 * Opens the full ImageViewerActivity for this dialog's SourceID and closes the dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.ImageViewDialogActivity;
import cn.ralrotra.client2022818.ImageViewerActivity;

public final class ImageDialogOpenListener implements View.OnClickListener {

	private ImageViewDialogActivity activity;
	
	
	public ImageDialogOpenListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		// Finishing after the start removes the dialog from the back stack, so back does not
		// return to it.
		activity.finish();
	}

}
