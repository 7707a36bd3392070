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

/**
 * Grid adapter for share targets, with each cell showing the item's icon and label.
 */
public final class ShareItemAdapter extends BaseAdapter
{
	private Context context;
	private List items;
	private ShareActivity activity;
	private LayoutInflater inflater;

	public ShareItemAdapter(ShareActivity paramShareActivity, Context paramContext, List paramList)
	{
		this.activity = paramShareActivity;
		this.context = paramContext;
		this.items = paramList;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		ShareViewHolder localShareViewHolder;
		
		// A cell is inflated only when no recycled view is given. The holder stored as its tag
		// avoids repeated findViewById calls.
		if (paramView == null) {
			localShareViewHolder = new ShareViewHolder(activity);
			
			paramView = this.inflater.inflate(R.layout.socialshare_gridviewitem, null);
			localShareViewHolder.icon = ((ImageView) paramView.findViewById(R.id.icon));
			localShareViewHolder.label = ((TextView) paramView.findViewById(R.id.title));
			paramView.setTag(localShareViewHolder);
		}
		else {
			// Recycled cells from this adapter always carry a ShareViewHolder tag, because each
			// inflated cell gets one.
			localShareViewHolder = (ShareViewHolder) paramView.getTag();
		}
			
		// icon is a drawable resource id. The Integer is unboxed here, so a null icon throws.
		localShareViewHolder.icon.setImageResource(((ShareItem) this.items.get(paramInt)).icon);
		localShareViewHolder.label.setText(((ShareItem) this.items.get(paramInt)).label);

		return paramView;
	}
}
