package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Started by ActionLauncher.loadImage; the task itself does no work.
 */
public final class ImageLoadTask extends AsyncTask {

	public ImageLoadTask(Activity activity) {
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}
}
