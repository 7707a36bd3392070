/*
 * Adapts the activity's pay items into list rows, each showing a logo and label and carrying a
 * click listener that starts that payment. Rows read PayItem objects from the activity's payItems
 * list by position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.PaylistActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter
{
	final PaylistActivity activity;
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	
	public PaylistAdapter(PaylistActivity a, Context c)
	{
		this.activity = a;
		// Holds the activity's list object itself, so later changes to payItems show up here once
		// the adapter is notified.
		this.items = a.payItems;
		this.context = c;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int i, View s, ViewGroup vg)
	{
		// A new row is inflated on every call; the recycled view s is not reused.
		View v = inflater.inflate(R.layout.paylist_item, null);
		ImageView imageView = (ImageView)v.findViewById(R.id.imageView1);
		TextView textView = (TextView)v.findViewById(R.id.textView1);
		
		// The logo is found by resource name, e.g. a PayItem with code 2 loads drawable paylogo_2;
		// getIdentifier returns 0 when no such drawable exists.
		imageView.setImageResource(activity.getResources()
				.getIdentifier("paylogo_" + ((PayItem)items.get(i)).code, "drawable", activity.getPackageName()));
		textView.setText(((PayItem)items.get(i)).label);
		
		// The listener keeps the row position, not the item, and reads the list again when
		// clicked.
		v.setOnClickListener(new PaylistItemClickListener(this, i));
		
		return v;
	}
}
