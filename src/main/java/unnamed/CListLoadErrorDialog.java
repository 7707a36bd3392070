/*
 * Runs on the list view's handler after a load throws. It shows the exception message in a dialog;
 * retry restarts the load and cancel finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListView;

final class CListLoadErrorDialog implements Runnable {
	private Exception error;
	final CListLoadTask loadTask;

	CListLoadErrorDialog(CListLoadTask clistloadtask, Exception exception) {
		loadTask = clistloadtask;
		error = exception;
	}

	public final void run() {
		// A failure while building or showing the dialog is caught and dropped, so no dialog
		// appears then.
		try {
			(new AlertDialog.Builder(CListView.getActivity(loadTask.view)))
					.setIcon(R.drawable.icon).setTitle(R.string.app_opentitle)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.app_retry, new CListErrorRetryListener(this))
					.setNegativeButton(R.string.app_cancel, new CListErrorFinishListener(this)).show();
		} catch (Exception exception) {
		}
	}
}
