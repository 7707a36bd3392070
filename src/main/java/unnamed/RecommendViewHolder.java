/*
 * Holds the image and text views of one recommended grid cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {

	ImageView imageView;

	TextView textView;

	RecommendViewHolder(ImageGridAdapter adapter) {
	}
}
