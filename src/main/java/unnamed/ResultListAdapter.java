/*
 * Feeds the rows of a paged result list to a ListView, one row per entry of items, in order. Count
 * and item come straight from items, and each row's position doubles as its id. getView hands
 * every row to the static bindRow. bindRow fills a recycled or freshly inflated clist_item row,
 * picking its text, image and click handling by the item's type, so anything that binds one of
 * these rows can reuse it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListView;

import java.util.ArrayList;

/**
 * Rows of a paged list: a result (image, title, summary; a tap opens its default action) or the "more" row.
 */
public final class ResultListAdapter extends BaseAdapter {
	/**
	 * Display order of the rows; entries may be ResultItem, ImageItem or either load-more marker,
	 * the four types bindRow handles.
	 */
	public ArrayList items;

	private BaseActivity activity;

	public ResultListAdapter(CListView view, BaseActivity activity) {
		this.items = CListView.getResultItems(view);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return bindRow(this.activity, this.items.get(position), convertView);
	}

	/** One row of R.layout.clist_item for a ResultItem, an ImageItem or a load-more marker; every part's visibility is set, as rows are recycled. */
	public static View bindRow(BaseActivity activity, Object item, View row) {
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.clist_item, null);
		}
		ImageView image = (ImageView) row.findViewById(R.id.item_image);
		TextView title = (TextView) row.findViewById(R.id.item_title);
		TextView summary = (TextView) row.findViewById(R.id.item_summary);
		// The loading indicator is hidden for every item type.
		row.findViewById(R.id.item_loading).setVisibility(View.GONE);
		String imageUrl = "";
		// Stays null for an ImageItem or an unknown type, which hides the title further down.
		String text = null;
		if (item instanceof ResultItem) {
			ResultItem result = (ResultItem) item;
			imageUrl = result.imageUrl;
			text = result.title;
			summary.setText(result.summary);
			row.setOnClickListener(new GridImageClickListener(activity, result));
		} else {
			if (item instanceof ImageItem) {
				imageUrl = ((ImageItem) item).imageUrl;
			} else if (item instanceof ResultLoadMoreItem) {
				text = ((ResultLoadMoreItem) item).text;
			} else if (item instanceof ImageLoadMoreItem) {
				text = ((ImageLoadMoreItem) item).text;
			}
			// Rows that are not results drop any listener a recycled row kept from an earlier
			// ResultItem, so a tap on them does nothing.
			row.setOnClickListener(null);
			row.setClickable(false);
		}
		// length() reads the text just set, so a result with an empty summary hides the view. For
		// other types any old summary text stays but is hidden.
		summary.setVisibility(item instanceof ResultItem && summary.length() > 0 ? View.VISIBLE : View.GONE);
		title.setVisibility(text == null ? View.GONE : View.VISIBLE);
		title.setText(text);
		// An empty URL hides the image, which is the case for load-more markers and unknown types.
		image.setVisibility(imageUrl.length() == 0 ? View.GONE : View.VISIBLE);
		if (imageUrl.length() > 0) {
			// The image is requested as a square 60 dp wide, converted to pixels.
			int size = DisplayUtil.dipToPx(activity, 60);
			activity.imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, imageUrl, size, size), image,
					activity.defaultImage, 0, 0, null, 0);
		}
		return row;
	}
}
