/*
 * On a tap on a channel title, stores that channel as the gallery's selected channel, then asks
 * the gallery to reload; the selection is stored before the reload call.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CListGalleryView;

final class GalleryTextClickListener implements View.OnClickListener {
	private GalleryTextAdapter adapter;

	private ActionItem item;

	GalleryTextClickListener(GalleryTextAdapter galleryTextAdapter,
			ActionItem actionItem) {
		this.adapter = galleryTextAdapter;
		this.item = actionItem;
	}

	@Override
	public final void onClick(View view) {
		CListGalleryView.setSelectedChannel(this.adapter.gallery, this.item);
		CListGalleryView.reloadChannel(this.adapter.gallery);
	}
}
