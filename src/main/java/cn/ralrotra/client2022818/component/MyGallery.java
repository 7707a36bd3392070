package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/**
 * A Gallery that the auto-scroll threads step one item at a time. The steps run on the UI thread
 * and are dropped once the gallery has left the window.
 */
public class MyGallery extends Gallery {

	private Handler uiHandler = new Handler(Looper.getMainLooper());

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void moveToPrevious() {
		step(KeyEvent.KEYCODE_DPAD_LEFT);
	}

	public void moveToNext() {
		step(KeyEvent.KEYCODE_DPAD_RIGHT);
	}

	private void step(final int keyCode) {
		uiHandler.post(new Runnable() {
			public void run() {
				if (getWindowToken() != null) {
					onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
				}
			}
		});
	}
}
