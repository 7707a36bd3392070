/*
 * Renders a gallery's channel list as inflated channel_item rows, each with a title and an
 * optional style icon. A GalleryTextHolder stored as the row's tag caches the two child views, so
 * a recycled row skips findViewById. The row whose position equals the gallery's selected index
 * gets the selected text colour. Tapping a title passes its channel to GalleryTextClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryTextAdapter extends BaseAdapter {
	final CListGalleryView gallery;

	private ArrayList items;

	private LayoutInflater inflater;

	public GalleryTextAdapter(CListGalleryView asuGallery, ArrayList channelItems) {
		super();
		this.gallery = asuGallery;
		this.items = channelItems;
		this.inflater = ((LayoutInflater) CListGalleryView.getActivity(
				this.gallery).getSystemService(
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

		// A null channel returns the recycled view unchanged, which is null when nothing was
		// recycled.
		if (channel == null) {
			return convertView;
		}

		GalleryTextHolder asuTextHolder;

		// A view without a holder tag was not inflated by this adapter, so it is replaced rather
		// than reused.
		if (convertView == null || convertView.getTag() == null) {
			asuTextHolder = new GalleryTextHolder(this);

			convertView = inflater.inflate(R.layout.channel_item, null);
			asuTextHolder.title = (TextView) convertView.findViewById(R.id.channel_title);
			asuTextHolder.icon = (ImageView) convertView.findViewById(R.id.channel_icon);
			convertView.setTag(asuTextHolder);
		} else {
			asuTextHolder = (GalleryTextHolder) convertView.getTag();
		}

		// Both colours are set explicitly because a recycled row may still carry the selected
		// colour from another position.
		if (CListGalleryView.getSelectedIndex(this.gallery) == position) {
			asuTextHolder.title.setTextColor(this.gallery.getResources().getColor(
					R.color.channel_text_selected));
		} else {
			asuTextHolder.title.setTextColor(this.gallery.getResources().getColor(
					R.color.channel_text));
		}

		// Only styles 10 and 11 set an icon. Other styles show none, also on a recycled row.
		if (channel.displayStyle == 10) {
			asuTextHolder.icon.setImageResource(R.drawable.channel_icon_style10);
		} else if (channel.displayStyle == 11) {
			asuTextHolder.icon.setImageResource(R.drawable.channel_icon_style11);
		} else {
			asuTextHolder.icon.setImageDrawable(null);
		}

		asuTextHolder.title.setText(channel.title);
		// A new listener on each bind ties the click to the channel now at this position, not the
		// one the row showed before.
		asuTextHolder.title.setOnClickListener(new GalleryTextClickListener(this,
				channel));
		return convertView;
	}
}
