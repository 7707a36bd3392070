/*
 * Click handler for the "more" row: starts an ImageDownloadTask for the viewer's current source
 * id, which is read from adapter.activity at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.ImageViewerActivity;

final class ImageActionListener implements View.OnClickListener {
	
	private ImageListAdapter adapter;
	
	
	ImageActionListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		ImageDownloadTask task = new ImageDownloadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity));
		
		task.execute();
	}
	
}
