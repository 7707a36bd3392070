package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Started by ActionLauncher.loadImage, which nothing calls; nothing says what it loads.
 */
public final class ImageLoadTask extends AsyncTask {

	public ImageLoadTask(Activity activity) {
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}
}
