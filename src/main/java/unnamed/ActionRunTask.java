/*
 * Builds an ActionSubmit request carrying the item's JSON, the suffix and each form parameter, and
 * sends it on this thread. It then dismisses the caller's progress dialog and posts the parsed
 * answer to the main thread. On any failure the dialog is also dismissed, and the exception
 * message goes to ActionLauncher.showMessage.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.net.URLEncoder;

/**
 * Action type 4: runs the action on the server, then shows the answer (ActionResultHandler).
 */
public final class ActionRunTask extends Thread {

	private ActionParam[] params;
	private Activity activity;
	private ActionItem item;
	private String suffix;
	private ProgressDialog dialog;

	/** The inner item is not used. */
	public ActionRunTask(ActionParam[] params, Activity activity, ActionItem item, String suffix, InnerItem innerItem,
			ProgressDialog dialog) {
		this.params = params;
		this.activity = activity;
		this.item = item;
		this.suffix = suffix;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			// suffix is appended unencoded, so it must already be an encoded run of "&key=value"
			// pairs.
			StringBuilder url = new StringBuilder(AppConfig.getBaseUrl(activity, "") + "/content/ActionSubmit."
					+ AppConfig.pageExtension + "?ActionItem=" + URLEncoder.encode(item.toParamString()) + suffix);
			for (int i = 0; params != null && i < params.length; ++i) {
				url.append('&').append(URLEncoder.encode(params[i].name)).append('=')
						.append(URLEncoder.encode(params[i].value));
			}
			url.append(AppConfig.getCommonParams(activity));
			ApiResponse answer = new ApiResponse(HttpClient.request(activity, url.toString(), 0, false, true));
			dialog.dismiss();
			new ActionResultHandler(activity, item).show(answer);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			ActionLauncher.showMessage(activity, e.getMessage(), null);
		}
	}
}
