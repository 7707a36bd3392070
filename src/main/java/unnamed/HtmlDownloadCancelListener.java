/*
 * Cancel button of the download prompt: it dismisses the dialog and starts no download.
 */
package unnamed;

import android.content.DialogInterface;

public final class HtmlDownloadCancelListener implements DialogInterface.OnClickListener {
	
	public HtmlDownloadCancelListener(HtmlDownloadListener listener) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
