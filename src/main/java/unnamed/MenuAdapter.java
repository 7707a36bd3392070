/*
 * Adapts a list of ActionItem entries to menu cells, where the last position is a fixed "more"
 * cell instead of an item. Cells are reused through a MenuHolder tag holding the icon and name
 * views. Item cells load a density-matched icon through the activity's image loader and open their
 * item when tapped; the last cell shows an add icon and opens the option list.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.main;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
	public MenuAdapter(final main activity, final Context context,final ArrayList items){
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(final int position) {
		return position;
	}
	
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View itemView = null;
		MenuHolder holder = null;
		// Every entry, the last included, is cast to ActionItem, so the list may hold only
		// ActionItem objects.
		final ActionItem item = (ActionItem) items
				.get(position);
		// A recycled view is reused only when its tag is a MenuHolder; otherwise a fresh cell is
		// inflated and tagged.
		if (convertView != null && convertView.getTag() != null 
				&& (convertView.getTag() instanceof MenuHolder)) {
			holder = (MenuHolder) convertView.getTag();
			itemView = convertView;
		} else {
			holder = new MenuHolder(this);
			itemView = inflater.inflate(
					R.layout.menuitem, null);
			holder.icon = (ImageView)itemView.findViewById(
					R.id.menuitem_icon);
			holder.name = (TextView)itemView.findViewById(
					R.id.menuitem_name);
			itemView.setTag(holder);
		}
		//最后一项为“更多”按钮
		if (position != items.size() - 1) {
			//判断分辨率
			final DisplayMetrics dm = new DisplayMetrics(); 
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			String loadurl = "";
			// Density is compared exactly: at 1.5 the "32x32" in the icon URL becomes "96x96",
			// while an unlisted density such as 3.0 falls back to the 64x64 variant.
			if(dm.density == 0.75){
				loadurl = item.iconUrl.replace("32x32", "48x48");//LDPI
			}else if(dm.density == 1){
				loadurl = item.iconUrl.replace("32x32", "64x64");//MDPI
			}else if(dm.density == 1.5){
				loadurl = item.iconUrl.replace("32x32", "96x96");//HDPI
			}else if(dm.density == 2){
				loadurl = item.iconUrl.replace("32x32", "128x128");//XHDPI
			}else{
				loadurl = item.iconUrl.replace("32x32", "64x64");
			}
			activity.imageLoader.loadImage(context,
					AppLog.getResizedImageUrl(context, loadurl, 0, 0), holder.icon, null, 0, 0,null,0);
			holder.name.setText(item.title);
			// A new listener is set on each bind, so a recycled cell opens the item now at its
			// position.
			itemView.setOnClickListener(new MenuItemClickListener(this, item));
		} else {
			holder.icon.setImageResource(R.drawable.add);
			holder.name.setText(activity.getResources().getString(
					R.string.zhui_menuitem_choosemore));
			itemView.setOnClickListener(new AddItemClickListener(this));
		}
		return itemView;
	}
	
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	
	final main activity;
}
