/*
 * Runs on the UI thread after a failed person page reload and shows the error dialog. It takes the
 * activity from the load task's view; Retry calls showDetail on that view again, and Cancel
 * finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.PersonDetailPageView;

/**
 * Error dialog of the person page's reload: Retry loads again, Close finishes the activity.
 */
final class PersonDetailErrorTask implements Runnable {

	private PersonDetailLoadTask	task;

	private Exception				error;

	PersonDetailErrorTask(PersonDetailLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// Declared final so both anonymous button listeners use this same activity.
		final BaseActivity activity = PersonDetailPageView.getActivity(this.task.view);
		try {
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.app_opentitle).setMessage(this.error.getMessage())
					.setPositiveButton(R.string.app_retry, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							PersonDetailPageView.showDetail(task.view, activity);
						}
					}).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					}).show();
		} catch (Exception e) {
			// Any exception while building or showing the dialog is only printed.
			e.printStackTrace();
		}
	}
}
