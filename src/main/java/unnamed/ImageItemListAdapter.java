/*
 * Adapts the list returned by CListView.getImageItems, which is fetched once at construction. Each
 * row is drawn through ResultListAdapter.bindRow with the adapter's activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.view.CListView;

import java.util.ArrayList;

/**
 * Rows of a paged list of images: the image, or the "more" row (ResultListAdapter's row layout).
 */
public final class ImageItemListAdapter extends BaseAdapter {
	public ArrayList items;

	private BaseActivity activity;

	public ImageItemListAdapter(CListView view, BaseActivity activity) {
		this.items = CListView.getImageItems(view);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than items.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The raw element and convertView are passed on untyped, leaving the choice of row to
		// bindRow.
		return ResultListAdapter.bindRow(this.activity, this.items.get(position), convertView);
	}
}
