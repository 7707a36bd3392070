/*
 * Runnable for an update check that threw. It shows a long toast on the options activity, reached
 * through the check task: the error string, a colon, then the exception's message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2022818.OptionListActivity;
import cn.ralrotra.client2022818.R;

/**
 * The update check failed: shows the error.
 */
public final class UpdateErrorTask implements Runnable {

	private UpdateCheckTask task;
	private Exception error;

	public UpdateErrorTask(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		OptionListActivity activity = task.owner.adapter.activity;
		// An exception without a message is shown with the text null after the colon.
		Toast.makeText(activity, activity.getString(R.string.error) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
