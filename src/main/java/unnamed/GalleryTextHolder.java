package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a gallery channel row.
 */
public class GalleryTextHolder {
	public TextView title;

	public ImageView icon;

	public GalleryTextHolder(GalleryTextAdapter adapter) {
	}
}
