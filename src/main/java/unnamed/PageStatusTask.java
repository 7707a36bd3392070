/*
 * Sends the page URL, URL-encoded as UTF-8, and its status code to /content/PageStatus in the
 * background, with the app's common parameters appended.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URLEncoder;

/**
 * Reports a finished page of the in-app browser to the server; the answer is not read.
 */
public final class PageStatusTask extends AsyncTask {
	
	private Context context;
	private String url;
	private int status;
	
	public PageStatusTask(Context context, String url, int status) {
		this.context = context;
		this.url = url;
		this.status = status;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		try {
			HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/content/PageStatus." + AppConfig.pageExtension
					+ "?Url=" + URLEncoder.encode(url, "UTF-8") + "&Status=" + status + AppConfig.getCommonParams(context), 0, false, true);
		} catch (Exception e) {
			// A failed request is only logged at debug level; doInBackground returns null either
			// way.
			AppLog.debug("PageStatusTask", String.valueOf(e));
		}
		return null;
	}
	
}
