/*
 * Renders a grid's channel list as inflated channel_item rows, each with a title and a style icon.
 * The title and icon views are cached in a TextItemHolder stored as the row's tag. The row at the
 * grid's selected index gets the selected text colour. Each bound title's tap goes to
 * GridTextClickListener with that row's channel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListGridView;

import java.util.ArrayList;

public final class GridTextAdapter extends BaseAdapter {
	final CListGridView grid;

	private ArrayList items;

	private LayoutInflater inflater;

	public GridTextAdapter(CListGridView asuGrid, ArrayList channelItems) {
		super();
		this.grid = asuGrid;
		this.items = channelItems;
		this.inflater = ((LayoutInflater) CListGridView.getActivity(
				this.grid).getSystemService(
				android.content.Context.LAYOUT_INFLATER_SERVICE));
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
		ActionItem channel = (ActionItem) this.items.get(position);

		// A null channel returns the recycled view as is, which is null when nothing was recycled.
		if (channel == null) {
			return convertView;
		}

		TextItemHolder asuItemHolder;

		// A view lacking a holder tag was not inflated here, so a new row is inflated instead.
		if (convertView == null || convertView.getTag() == null) {
			asuItemHolder = new TextItemHolder(this);

			convertView = inflater.inflate(R.layout.channel_item, null);
			asuItemHolder.title = (TextView) convertView.findViewById(R.id.channel_title);
			asuItemHolder.icon = (ImageView) convertView.findViewById(R.id.channel_icon);
			convertView.setTag(asuItemHolder);
		} else {
			asuItemHolder = (TextItemHolder) convertView.getTag();
		}

		// Both colours are set explicitly because a recycled row may still carry the selected
		// colour.
		if (CListGridView.getSelectedIndex(this.grid) == position) {
			asuItemHolder.title.setTextColor(this.grid.getResources().getColor(
					R.color.channel_text_selected));
		} else {
			asuItemHolder.title.setTextColor(this.grid.getResources().getColor(
					R.color.channel_text));
		}

		// Only styles 10 and 11 pick an icon; for any other style, this method leaves the icon
		// view as it is.
		if (channel.displayStyle == 10) {
			asuItemHolder.icon.setImageResource(R.drawable.channel_icon_style10);
		} else if (channel.displayStyle == 11) {
			asuItemHolder.icon.setImageResource(R.drawable.channel_icon_style11);
		}

		asuItemHolder.title.setText(channel.title);
		// A new listener on every bind keeps the click bound to the channel currently at this
		// position.
		asuItemHolder.title.setOnClickListener(new GridTextClickListener(this,
				channel));
		return convertView;
	}
}
