/*
 * Checks for an update: builds the update URL from the base URL, page extension and common query
 * parameters, fetches it through HttpClient and parses it into an UpdateResult. Results reach the
 * UI only by posting tasks to the activity's handler. A successful status posts a prompt with a
 * formatted message and the download URL, an unsuccessful status posts the status, and any
 * exception posts the error.
 */
package unnamed;

import cn.ralrotra.client2022818.OptionListActivity;
import cn.ralrotra.client2022818.R;

/**
 * “检查更新”
 */
final class UpdateCheckTask implements Runnable {
	final UpdateClickListener owner;

	UpdateCheckTask(UpdateClickListener owner) {
		this.owner = owner;
	}

	/**
	 * 检查更新
	 */
	public final void run() {
		try {

			OptionListActivity activity = this.owner.adapter.activity;
			String url = AppConfig.getBaseUrl(activity, "");
			url = url + "/utility/Update." + AppConfig.pageExtension;
			String queryString = AppConfig.getCommonParams(activity);
			// The final URL has the form base + "/utility/Update." + extension + "?" + common
			// params.
			String requestUrl = url + '?' + queryString;

			String json = HttpClient.request(activity, requestUrl,
					0, true, true);

			UpdateResult updateResult = new UpdateResult(json);
			if (updateResult.status.success) {
				// The message reads new_version：update_tips, then version：value and size：value on
				// two more lines, joined with full-width colons.
				String messageStr = this.owner.adapter.activity
						.getString(R.string.new_version)
						+ "："
						+ this.owner.adapter.activity.getString(R.string.update_tips)
						+ "\n" + this.owner.adapter.activity.getString(R.string.version)
						+ "：" + updateResult.version + "\n"
						+ this.owner.adapter.activity.getString(R.string.size) + "："
						+ updateResult.size;

				String downUrlStr = updateResult.downloadUrl;
				this.owner.adapter.activity.handler.post(new UpdatePromptTask(this, messageStr, downUrlStr));
			} else {
				this.owner.adapter.activity.handler.post(new UpdateStatusTask(this, updateResult));
			}
		} catch (Exception e) {
			this.owner.adapter.activity.handler.post(new UpdateErrorTask(this, e));
		}// try end
	}// run() end
}
