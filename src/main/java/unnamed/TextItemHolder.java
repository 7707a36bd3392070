package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a grid channel row.
 */
public class TextItemHolder {
	public TextView title;

	public ImageView icon;

	public TextItemHolder(GridTextAdapter adapter) {
	}
}
