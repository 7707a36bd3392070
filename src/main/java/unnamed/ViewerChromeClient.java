/*
 * Forwards WebView loading progress to the image viewer's window progress indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2022818.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {

	private ImageViewerActivity activity;
	
	
	public ViewerChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0–100 and Activity.setProgress takes 0–10000, so 45 becomes 4500.
		activity.setProgress(newProgress * 100);
	}
	
}
