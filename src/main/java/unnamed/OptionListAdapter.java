/*
 * Adapter for the options menu list. Each OptionItem row shows its title and an icon looked up by
 * name from its position. The item's value serves as its row id and picks which click listener the
 * row gets, for values 1 to 6, and every row also gets an OptionTouchListener for its position.
 * The listeners hold this adapter and reach the activity through its package-visible activity
 * field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.OptionListActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

/**
 * 功能选项列表的适配器
 */
public final class OptionListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this initial empty list with its argument.
	 */
	ArrayList items = new ArrayList();
	final OptionListActivity activity;

	public OptionListAdapter(OptionListActivity activity,
			Context context, ArrayList items) {
		this.activity = activity;
		this.items = items;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int i) {
		return this.items.get(i);
	}

	public final long getItemId(int i) {
		// Row ids come from each item's value, not its position, so they match the click-handling
		// codes in getView.
		return ((OptionItem) this.items.get(i)).value;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		OptionItem item = (OptionItem) this.items.get(position);
		// A null entry skips all setup and returns convertView as it was passed in, which may be
		// null.
		if (item != null) {
			ItemViewHolder itemViewHolder;
			// A recycled view without a holder tag is inflated anew rather than cast.
			if ((convertView == null) || (convertView.getTag() == null)) {
				itemViewHolder = new ItemViewHolder(this);
				convertView = this.inflater.inflate(
						R.layout.optionlist_item_layout, null);
				itemViewHolder.titleView = ((TextView) convertView
						.findViewById(R.id.optionlist_item_title_textview));
				itemViewHolder.iconView = ((ImageView) convertView
						.findViewById(R.id.optionlist_item_icon_imageview));
				convertView.setTag(itemViewHolder);
			} else {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
			itemViewHolder.titleView.setText(item.title);
			// Icons are resolved by name from the row position, not the value. Row 0 uses
			// "icon_menu0" and row 3 uses "icon_menu3".
			itemViewHolder.iconView
					.setImageResource(DisplayUtil.getDrawableId(this.activity,
							"icon_menu" + position));
			// Listeners are set on every bind because a recycled view may still hold another row's
			// listener. Values outside 1 to 6 leave the view's current click listener unchanged.
			switch (item.value) {
			case 1:
				convertView.setOnClickListener(new FirstOptionClickListener(this));
				break;
			case 2:
				convertView
						.setOnClickListener(new LocalSettingsClickListener(this));
				break;
			case 3:
				convertView
						.setOnClickListener(new UpdateClickListener(this));
				break;
			case 4:
				convertView.setOnClickListener(new FourthOptionClickListener(this));
				break;
			case 5:
				convertView.setOnClickListener(new FifthOptionClickListener(this));
				break;
			case 6:
				convertView.setOnClickListener(new SixthOptionClickListener(this));
				break;
			}
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// The activity's menu bar background is set again on each bind of a non-null item.
			this.activity.menuBarView
					.setBackgroundResource(R.drawable.menubar_background_curve);
		}
		return convertView;
	}
}
