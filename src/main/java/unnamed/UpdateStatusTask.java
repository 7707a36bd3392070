/*
 * Runnable for an update check that found nothing newer: a dialog on the options activity shows
 * the message from the result's status, and its single OK button only closes it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;

/**
 * No newer version: shows the server's message.
 */
public final class UpdateStatusTask implements Runnable {

	private UpdateCheckTask task;
	private UpdateResult result;

	public UpdateStatusTask(UpdateCheckTask task, UpdateResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		new AlertDialog.Builder(task.owner.adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_reminder)
				.setMessage(result.status.message).setPositiveButton(R.string.ok, null).show();
	}
}
