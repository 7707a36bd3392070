/*
 * Offers a newer version. run shows a dialog with the given message and registers this object as
 * the OK handler. Cancel only closes the dialog. onClick then opens the stored download address
 * with an ACTION_VIEW intent, so the system picks the app that handles it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2022818.OptionListActivity;
import cn.ralrotra.client2022818.R;

/**
 * A newer version: asks whether to download it; OK hands the download address to the browser.
 */
public final class UpdatePromptTask implements Runnable, DialogInterface.OnClickListener {

	private UpdateCheckTask task;
	private String message;
	private String downloadUrl;

	public UpdatePromptTask(UpdateCheckTask task, String message, String downloadUrl) {
		this.task = task;
		this.message = message;
		this.downloadUrl = downloadUrl;
	}

	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_reminder)
				.setMessage(message).setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Only the positive button uses this listener, so which is not checked.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity activity = task.owner.adapter.activity;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	}
}
