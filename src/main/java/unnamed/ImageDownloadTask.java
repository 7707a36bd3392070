/*
 * Downloads the viewer's current image in the background and re-encodes it as JPEG at quality 90.
 * It writes the file under Android/data/<package>/files on external storage, named by the MD5 of
 * its URL. The saved path, or null on any failure, goes to onPostExecute, which shows a toast with
 * either the path or an error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.ralrotra.client2022818.ImageViewerActivity;
import cn.ralrotra.client2022818.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the viewer's image as a JPEG in the app's external files folder.
 */
public final class ImageDownloadTask extends AsyncTask {
	
	private ImageViewerActivity activity;
	private String sourceId;
	
	public ImageDownloadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// Without mounted external storage it returns null at once, which onPostExecute
			// reports as an error.
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return null;
			}
			String url = ImageViewerActivity.getImageUrl(activity, sourceId);
			Bitmap bitmap = HttpClient.downloadBitmap(activity, url);
			// Because the file is named by the URL's hash, saving the same image again overwrites
			// the same file.
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/" + DisplayUtil.hash(url) + ".jpg");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			AppLog.debug("ImageDownloadTask", String.valueOf(e));
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(Object path) {
		Toast.makeText(activity, path == null ? activity.getString(R.string.error) : activity.getString(R.string.image_saved) + path, Toast.LENGTH_LONG).show();
	}
	
}
