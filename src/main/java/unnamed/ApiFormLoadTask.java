/*
 * Fetches the API form of an action in the background and parses it as an ActionGroup, with a
 * progress dialog shown from construction until the result is handled. A failed status shows the
 * server's message. Otherwise a non-negative mode passes the item, group and request values to
 * BaseActivity as intent extras, and a negative mode adds an ActionView to the given layout.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.component.LayoutRelative;
import cn.ralrotra.client2022818.view.ActionView;

import java.net.URLEncoder;

/**
 * Action type 3: loads the API form of the action, then shows it in BaseActivity (mode 0 / 1) or
 * embeds it in the given layout (negative mode).
 */
public final class ApiFormLoadTask extends AsyncTask {

	private Context context;
	private ActionItem item;
	private String suffix;
	private int shareType;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private ProgressDialog progressDialog;

	/** The intent argument is not used. */
	public ApiFormLoadTask(Context context, ActionItem item, Intent intent, String suffix, int shareType, int mode,
			InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.suffix = suffix;
		this.shareType = shareType;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;

		// Shown here rather than in onPreExecute, so the dialog is visible as soon as the task is
		// built.
		this.progressDialog = AppLog.newProgressDialog(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// actionParam and suffix are appended unencoded, so each must be empty or an
			// already-encoded "&key=value" run; only sourceId is encoded here.
			String url = AppConfig.getBaseUrl(context, "") + "/content/ApiForm." + AppConfig.pageExtension
					+ "?ZID=" + item.zoneId + "&ActionID=" + item.actionId + "&SourceID=" + URLEncoder.encode(item.sourceId)
					+ item.actionParam + suffix + "&ShareType=" + shareType + AppConfig.getCommonParams(context);
			return new ActionGroup(HttpClient.request(context, url, 0, false, true));
		} catch (Exception e) {
			// On failure the dialog is closed and the message shown from here, then null is
			// returned. onPostExecute then takes none of its branches and only dismisses the
			// dialog again.
			e.printStackTrace();
			progressDialog.dismiss();
			ActionLauncher.showMessage((Activity) context, e.getMessage(), null);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object object) {
		ActionGroup group = (ActionGroup) object;

		if (group != null && !group.status.success) {
			ActionLauncher.showMessage((Activity) context, group.status.message, group.status);
		} else if (group != null && mode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ApiFormShowList", group);
			intent.putExtra("ShareType", shareType);
			intent.putExtra("ZID", item.zoneId);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			intent.putExtra("ActionParam", item.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// setFlags replaces any flags already on the intent. With keepHistory false, the
			// opened screen is left out of the back stack.
			if (!item.keepHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			if (mode == 0) {
				context.startActivity(intent);
			} else if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else if (group != null) {
			// Negative mode needs a BaseActivity context plus the layout and layout params given
			// to the constructor.
			ActionView view = new ActionView(context);
			view.setLayoutParams(layoutParams);
			view.init((BaseActivity) context, item, group);
			layout.addView(view);
		}
		progressDialog.dismiss();
	}
}
