package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.view.CListView;

/**
 * Dialog for a thrown list load failure, offering retry or finishing the activity. Errors while
 * showing it are dropped silently.
 */
final class CListLoadErrorDialog implements Runnable {
	private Exception error;
	final CListLoadTask loadTask;

	CListLoadErrorDialog(CListLoadTask clistloadtask, Exception exception) {
		loadTask = clistloadtask;
		error = exception;
	}

	public final void run() {
		try {
			(new AlertDialog.Builder(CListView.getActivity(loadTask.view)))
					.setIcon(2130837615).setTitle(2131165219)
					.setMessage(error.getMessage())
					.setPositiveButton(2131165218, new CListErrorRetryListener(this))
					.setNegativeButton(2131165220, new CListErrorFinishListener(this)).show();
		} catch (Exception exception) {
		}
	}
}
