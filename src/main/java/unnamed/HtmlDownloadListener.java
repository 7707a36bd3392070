/*
 * Intercepts WebView download requests in HtmlModeActivity and asks for confirmation first. OK
 * passes the URL to HtmlDownloadConfirmListener and Cancel goes to HtmlDownloadCancelListener.
 * Nothing is downloaded here, and the user agent, disposition, MIME type and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2022818.HtmlModeActivity;
import cn.ralrotra.client2022818.R;

public final class HtmlDownloadListener implements DownloadListener {
	
	final HtmlModeActivity htmlActivity;
	
	public HtmlDownloadListener(HtmlModeActivity htmlActivity) {
		this.htmlActivity = htmlActivity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new AlertDialog.Builder(htmlActivity)
       		.setIcon(R.drawable.warning_icon)
        	.setTitle(R.string.warning)
        	.setMessage(R.string.download_warning)
        	.setPositiveButton(R.string.ok, new HtmlDownloadConfirmListener(this, url))
        	.setNegativeButton(R.string.cancel, new HtmlDownloadCancelListener(this))
        	.show();
    }
	
}
