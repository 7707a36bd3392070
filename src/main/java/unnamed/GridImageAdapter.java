/*
 * Binds a grid's result items to square MyGridImageView cells sized from the grid's cell size.
 * Each picture is loaded through the activity's image loader from a resized URL. Taps go to
 * GridImageClickListener with the bound item. GridRefresher uses this adapter when a result
 * carries result items: it creates one for page 1 and refreshes its list on later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.component.MyGridImageView;
import cn.ralrotra.client2022818.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
	private CListGridView grid;

	/**
	 * Package-visible so GridRefresher can point it at the grown result list before notifying.
	 */
	ArrayList items;

	BaseActivity activity;

	GridImageAdapter(final CListGridView asuGrid,
			final BaseActivity fragmentActivity) {
		super();
		this.grid = asuGrid;
		this.items = CListGridView.getResultItems(this.grid);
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
		// The item is read before the recycle check because both the null test and the URL need
		// it.
		ResultItem resultItem = (ResultItem) this.items.get(position);

		if (convertView == null) {
			if (resultItem == null) {
				return null;
			} else {
				imageView = new MyGridImageView(this.activity, true);
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						CListGridView.getCellSize(this.grid),
						CListGridView.getCellSize(this.grid)));
				// Unlike the image-item adapters, no scale type is set here, so it is left to
				// MyGridImageView.
				imageView.setAdjustViewBounds(false);
			}
		} else {
			imageView = (MyGridImageView) convertView;
		}

		// Width and height both use the cell size, matching the square layout params.
		String imageUrl = AppLog.getResizedImageUrl(this.activity,
				resultItem.imageUrl, CListGridView.getCellSize(this.grid),
				CListGridView.getCellSize(this.grid));
		this.activity.imageLoader.loadImage(this.activity, imageUrl, imageView,
				this.activity.defaultImage, 0, 0, null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GridImageClickListener(this, resultItem));
		return imageView;
	}
}
