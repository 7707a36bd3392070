/*
 * Reacts to a tap on a gallery picture by restarting the gallery's list load at page 1, with the
 * tapped item's id as the request's parent id. The clear-items flag makes the next result replace
 * the current items instead of being appended. A new cancelable spinner dialog is created, stored
 * on the gallery and shown before the load task starts on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListGalleryView;

final class GalleryItemClickListener implements View.OnClickListener {
	private GalleryImageAdapter adapter;

	private ImageItem item;

	GalleryItemClickListener(GalleryImageAdapter galleryImageAdapter,
			ImageItem imageItem) {
		this.adapter = galleryImageAdapter;
		this.item = imageItem;
	}

	@Override
	public final void onClick(View view) {
		CListGalleryView.setPage(this.adapter.gallery, 1);
		CListGalleryView.getRequest(this.adapter.gallery).parentId = this.item.id;
		CListGalleryView.setClearItems(this.adapter.gallery, true);
		CListGalleryView.setProgressDialog(this.adapter.gallery, new ProgressDialog(view.getContext()));
		CListGalleryView.getProgressDialog(this.adapter.gallery)
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		CListGalleryView.getProgressDialog(this.adapter.gallery)
				.setMessage(view.getContext().getString(R.string.please_wait));
		CListGalleryView.getProgressDialog(this.adapter.gallery).setCancelable(true);
		CListGalleryView.getProgressDialog(this.adapter.gallery)
				.setCanceledOnTouchOutside(true);
		CListGalleryView.getProgressDialog(this.adapter.gallery).show();
		// Started after the dialog is shown, so the spinner is visible while the request runs on
		// its own thread.
		new Thread(CListGalleryView.getLoadTask(this.adapter.gallery))
				.start();
	}
}
