/*
 * Backs the detail page's recommend grid with the recommend list held by CommodityDetailPageView.
 * A cell inflates recommend_grid_item once and keeps its image and price views in a
 * RecommendViewHolder stored as the view's tag, so recycled cells reuse them. Each bind loads a
 * square image 96 dp on a side, sets the text and attaches a RecommendClickListener for that item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
	BaseActivity activity;
	private LayoutInflater inflater;
	private ArrayList items;

	public ImageGridAdapter(CommodityDetailPageView pageView, BaseActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is read once here, so later changes reach the adapter only if they are made to
		// this same list object.
		items = CommodityDetailPageView.getRecommendList(pageView);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Every position reports id 0, so ids cannot tell items apart.
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		RecommendItem item = (RecommendItem)items.get(position);

		// A null entry returns the recycled view unchanged, which may itself be null.
		if (item == null) {
			return convertView;
		}

		// A view without a holder tag is treated as new and is inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new RecommendViewHolder(this);

			convertView = inflater.inflate(R.layout.recommend_grid_item, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.item_image);
			holder.textView = (TextView)convertView.findViewById(R.id.item_price);

			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder)convertView.getTag();
		}

		// An empty image URL skips the load, so a recycled cell keeps showing the picture it last
		// had.
		if (!item.imageUrl.equals("")) {
			int pictureSize = DisplayUtil.dipToPx(activity, 96.0F);
			activity.imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, item.imageUrl, pictureSize, pictureSize), holder.imageView, activity.defaultImage, 0, 0, null, 0);
		}

		// Empty text clears what a recycled view last showed.
		if (!item.text.equals("")) {
			holder.textView.setText(item.text);
		} else {
			holder.textView.setText("");
		}

		// A new listener is set on each bind, so a click always refers to the item the cell shows
		// now.
		convertView.setOnClickListener(new RecommendClickListener(this, item));

		return convertView;
	}
}
