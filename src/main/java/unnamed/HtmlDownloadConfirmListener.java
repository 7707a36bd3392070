/*
 * On confirm, asks the system to view the stored URL, using the listener's activity to start it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the download link to the system.
 */
public final class HtmlDownloadConfirmListener implements DialogInterface.OnClickListener {
	
	private HtmlDownloadListener listener;
	private String url;
	
	public HtmlDownloadConfirmListener(HtmlDownloadListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// ACTION_VIEW lets whichever app handles the URL's scheme take over. If no app can
			// handle it, the exception is caught and the tap has no visible effect.
			listener.htmlActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}
	
}
