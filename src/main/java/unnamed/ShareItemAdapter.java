/*
 * Backs the share grid with ShareItem entries, one cell per item showing its icon and label. A new
 * cell is inflated only when no recycled view is offered, and its ShareViewHolder is kept as the
 * view tag so later binds skip the view lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter
{
	private Context context;
	private List items;
	private ShareActivity activity;
	private LayoutInflater inflater;

	public ShareItemAdapter(ShareActivity activity, Context context, List items)
	{
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ShareViewHolder holder;
		
		// A recycled convertView always has a holder tag, because every cell inflated here gets
		// one before it is returned.
		if (convertView == null) {
			holder = new ShareViewHolder(activity);
			
			convertView = this.inflater.inflate(R.layout.socialshare_gridviewitem, null);
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.label = ((TextView) convertView.findViewById(R.id.title));
			convertView.setTag(holder);
		}
		else {
			holder = (ShareViewHolder) convertView.getTag();
		}
			
		// Icon and label are set on every call, since a recycled cell may still show another item.
		holder.icon.setImageResource(((ShareItem) this.items.get(position)).icon);
		holder.label.setText(((ShareItem) this.items.get(position)).label);

		return convertView;
	}
}
