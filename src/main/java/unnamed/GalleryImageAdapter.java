/*
 * Feeds a CListGalleryView's image items to an Android gallery as fixed-size ImageViews. The item
 * list and the cell width and height come from the gallery's static accessors. Each bound view
 * gets its picture through the activity's image loader, from a URL resized to those dimensions.
 * Tapping a picture hands its item to GalleryItemClickListener, which reloads the gallery for that
 * item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryImageAdapter extends BaseAdapter {
	final CListGalleryView gallery;

	/**
	 * Package-visible and read once in the constructor; the adapter keeps the list the gallery
	 * returned at that time.
	 */
	ArrayList items;

	private BaseActivity activity;

	public GalleryImageAdapter(final CListGalleryView asuGallery,
			final BaseActivity fragmentActivity) {
		super();
		this.gallery = asuGallery;
		this.items = CListGalleryView.getImageItems(this.gallery);
		this.activity = fragmentActivity;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ImageView imageView = null;

		// A new view is built only when nothing is recycled; a null item with no view to reuse
		// yields a null view.
		if (convertView == null) {
			if (this.items.get(position) == null) {
				return null;
			} else {
				imageView = new ImageView(this.activity);
				imageView.setLayoutParams(new Gallery.LayoutParams(
						CListGalleryView.getImageWidth(this.gallery),
						CListGalleryView.getImageHeight(this.gallery)));
				imageView.setAdjustViewBounds(false);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
			}
		} else {
			imageView = (ImageView) convertView;
		}

		ImageItem imageItem = (ImageItem) this.items.get(position);
		// The same width and height as the layout params are requested, so the fetched picture is
		// sized for the cell.
		String imageUrl = AppLog.getResizedImageUrl(this.activity,
				imageItem.imageUrl, CListGalleryView.getImageWidth(this.gallery),
				CListGalleryView.getImageHeight(this.gallery));

		this.activity.imageLoader.loadImage(this.activity, imageUrl, imageView,
				this.activity.defaultImage, 0, 0, null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GalleryItemClickListener(this, imageItem));
		return imageView;
	}
}
