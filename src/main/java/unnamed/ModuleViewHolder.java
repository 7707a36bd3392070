package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a ModuleGridAdapter cell.
 */
public class ModuleViewHolder {

	public ImageView imageView;
	public TextView titleView;

	public ModuleViewHolder(ModuleGridAdapter adapter) {
	}
}
