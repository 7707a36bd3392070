/*
 * Loads an icon bitmap off the UI thread, from a private file cache when present or else by
 * downloading, scaling and caching it. Back on the UI thread a loaded icon is shown, made
 * clickable to open the first item, and flagged as loaded in the main activity. The icon latch is
 * counted down on success and failure alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2022818.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask {
	public LoadIconTask(final main activity, 
			final Context context, final ImageView view,
			final ArrayList items){
		this.activity = activity;
		this.context = context;
		this.imageView = view;
		this.items = items;
	}
	@Override
	protected final Object doInBackground(final Object[] urls) {
		// Only the first URL passed to execute is used.
		return loadBitmap((String[]) urls);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Bitmap iconBitmap = (Bitmap) result;
		if (iconBitmap != null){
			imageView.setImageBitmap(iconBitmap);
			imageView.setOnClickListener(new IconClickListener(this));
			main.setIconLoaded(activity, true);
		}
		main.getIconLatch(activity).countDown();
	}
	
	private Bitmap loadBitmap(final String... params) {
		Bitmap iconBitmap = null;
		try {
			String url = params[0];
			String image_file = "ZHUI_ICONCACHE_" 
					+ DisplayUtil.hash(url) + ".png";
			if (activity.getFileStreamPath(image_file).exists()) {
				iconBitmap = BitmapFactory.decodeFile(
						activity.getFileStreamPath(image_file)
								.getAbsolutePath());
			} else {
				Bitmap originBitmap = HttpClient.downloadBitmap(context, url);
				int image_height = originBitmap.getHeight();
				int image_width = originBitmap.getWidth();
				// Scaled to 60% of the display width with the aspect ratio kept: a 200x100 image
				// on a 720-pixel display becomes 432x216.
				int show_width = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				int show_height = image_height * show_width / image_width;
				iconBitmap = Bitmap.createScaledBitmap(originBitmap,
						show_width, show_height, true);
				originBitmap.recycle();
				
				//写缓存
				FileOutputStream fos = activity.openFileOutput(
						image_file, Context.MODE_PRIVATE);
				iconBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
			
		} catch (Exception e) {
			// A failure anywhere, including a null download that throws on getHeight, returns null
			// so onPostExecute leaves the image view unchanged.
			e.printStackTrace();
			iconBitmap = null;
		}
		return iconBitmap;
	}
	
	ArrayList items;
	
	final main activity;
	private ImageView imageView;
	private Context context;

}
