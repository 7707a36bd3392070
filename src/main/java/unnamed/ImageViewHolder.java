/*
 * Keeps one image row's icon and label views so ImageListAdapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageViewHolder {
	
	ImageView icon;
	TextView label;
	
	ImageViewHolder(ImageListAdapter adapter) {
	}
	
}
