package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images into ImageViews off the UI thread, with a memory cache; a recycled view shows only the image of
 * the URL it was last given. Failures leave the placeholder.
 */
public class ImageLoader {
	private static LruCache cache = new LruCache(64);
	private Map views = Collections.synchronizedMap(new WeakHashMap());
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/** format and flag: accepted, no effect. */
	public void loadImage(final Context ctx, final String url, final ImageView view, Bitmap placeholder,
			final int width, final int height, String format, int flag) {
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		views.put(view, url);
		if (url == null || url.length() == 0) {
			return;
		}
		final String key = url + "@" + width + "x" + height;
		Bitmap cached = (Bitmap) cache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					Bitmap bitmap = HttpClient.downloadBitmap(ctx, url);
					if (width > 0 && height > 0) {
						bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
					}
					final Bitmap loaded = bitmap;
					cache.put(key, loaded);
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(views.get(view))) {
								view.setImageBitmap(loaded);
							}
						}
					});
				} catch (Exception e) {
					AppLog.debug("ImageLoader", url + ": " + e);
				}
			}
		}).start();
	}
}
