/*
 * WebViewClient for the image viewer that shows load errors as a long toast made of the error
 * string and the WebView's description. errorCode and failingUrl are not used. onPageFinished only
 * passes the call on to the default implementation.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2022818.ImageViewerActivity;
import cn.ralrotra.client2022818.R;

public final class ViewerWebClient extends WebViewClient {

	private ImageViewerActivity activity;
	
	
	public ViewerWebClient(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, activity.getString(R.string.error) + ": " + description, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
