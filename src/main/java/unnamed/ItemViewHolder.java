package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a list row (ModuleListAdapter, OptionListAdapter).
 */
public class ItemViewHolder {

	public TextView titleView;
	public ImageView iconView;
	public TextView hintView;
	public TextView subtitleView;
	public View dividerView;

	public ItemViewHolder(BaseAdapter adapter) {
	}
}
