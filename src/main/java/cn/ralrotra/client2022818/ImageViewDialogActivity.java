/*
 * Shows the image on its own. The address comes from ImageViewerActivity.getImageUrl, and the
 * bitmap is downloaded on a plain thread and set on the UI thread. A failure is only logged, which
 * leaves the view empty.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.AppLog;
import unnamed.HttpClient;
import unnamed.ImageDialogOpenListener;

/**
 * A dialog-style preview of the image of extra SourceID; a tap opens the full viewer.
 */
public class ImageViewDialogActivity extends Activity {
	
	private ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		imageView.setAdjustViewBounds(true);
		imageView.setOnClickListener(new ImageDialogOpenListener(this));
		setContentView(imageView);
		final String url = ImageViewerActivity.getImageUrl(this, getSourceId(this));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final Bitmap bitmap = HttpClient.downloadBitmap(ImageViewDialogActivity.this, url);
					// Views may only be changed on the UI thread, so the bitmap is handed over
					// through runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					AppLog.debug("ImageViewDialogActivity", String.valueOf(e));
				}
			}
		}).start();
	}
	
	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.getIntent().getStringExtra("SourceID");
	}
	
}
