package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Downloads a page's background image and sets it on the view; a failure keeps the background.
 */
public class BackgroundImageTask extends AsyncTask<Object, Void, Bitmap> {

	private Activity activity;
	private View target;
	private String imageUrl;

	public BackgroundImageTask(Activity activity, View target, String imageUrl) {
		this.activity = activity;
		this.target = target;
		this.imageUrl = imageUrl;
	}

	public void start(Object... params) {
		execute(params);
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		try {
			// A relative path is resolved against the server's base URL.
			return HttpClient.downloadBitmap(activity, AppLog.getResizedImageUrl(activity, imageUrl, 0, 0));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bmp) {
		if (bmp != null) {
			target.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bmp));
		}
	}
}
