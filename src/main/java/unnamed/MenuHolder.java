package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar cell (MenuAdapter). */
public final class MenuHolder {
	public MenuHolder(final MenuAdapter adapter){
	}
	ImageView icon;
	TextView name;
}
