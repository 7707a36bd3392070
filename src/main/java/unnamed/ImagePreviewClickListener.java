/*
 * Shows an image full screen by starting ImageViewDialogActivity from the ActionView's activity,
 * passing only the image's source id as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.ImageViewDialogActivity;
import cn.ralrotra.client2022818.view.ActionView;

public final class ImagePreviewClickListener implements View.OnClickListener {
	public ImagePreviewClickListener(final ActionView view, 
			final ImageInfo info){
		this.actionView = view;
		this.imageInfo = info;
	}
	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(ActionView.getActivity(actionView),ImageViewDialogActivity.class);
		intent.putExtra("SourceID", imageInfo.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
	private ActionView actionView;
	private ImageInfo imageInfo;
}
