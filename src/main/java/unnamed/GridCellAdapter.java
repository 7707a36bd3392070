/*
 * Feeds a CListGridView's image items to a grid as square MyGridImageView cells whose side is the
 * grid's cell size. Each bound cell loads its picture through the activity's image loader from a
 * URL resized to that size. A tap hands the item to GridCellClickListener. GridRefresher installs
 * this adapter on page 1 of an image result and, on later pages, swaps in the grown list and
 * notifies it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.component.MyGridImageView;
import cn.ralrotra.client2022818.view.CListGridView;

import java.util.ArrayList;

public final class GridCellAdapter extends BaseAdapter {
	final CListGridView grid;

	/**
	 * Package-visible so GridRefresher can replace it before calling notifyDataSetChanged.
	 */
	ArrayList items;

	private BaseActivity activity;

	GridCellAdapter(final CListGridView asuGrid,
			final BaseActivity fragmentActivity) {
		super();
		this.grid = asuGrid;
		this.items = CListGridView.getImageItems(asuGrid);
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
		MyGridImageView imageView = null;

		if (convertView == null) {
			if (this.items.get(position) == null) {
				return null;
			} else {
				imageView = new MyGridImageView(this.activity, true);
				// Both dimensions use the cell size, so every cell is square; with a cell size of
				// 120, each cell is 120 by 120.
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						CListGridView.getCellSize(this.grid),
						CListGridView.getCellSize(this.grid)));
				imageView.setAdjustViewBounds(false);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
			}
		} else {
			imageView = (MyGridImageView) convertView;
		}

		ImageItem imageItem = (ImageItem) this.items.get(position);
		// The requested size equals the cell size, so the image loader fetches a picture that fits
		// the square.
		String imageUrl = AppLog.getResizedImageUrl(this.activity,
				imageItem.imageUrl, CListGridView.getCellSize(this.grid), CListGridView.getCellSize(this.grid));

		this.activity.imageLoader.loadImage(this.activity, imageUrl, imageView,
				this.activity.defaultImage, 0, 0, null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GridCellClickListener(this, imageItem));
		return imageView;
	}
}
