package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of ErrorDialogRetryListener in Error Dialog Task
 */
final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {

	// Parent Task
	private ErrorDialogTask	parentTask;

	/**
	 * Contructor of Error Dialog Retry Listener : Record the Parent
	 * 
	 * @param parentTask
	 */
	ErrorDialogRetryListener(ErrorDialogTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is shown before the thread starts, and the load task dismisses it. A new
		// thread starts on each press; the task's loading guard drops any overlapping run.
		ModulePageView.getProgressDialog(this.parentTask.parentTask.view).show();
		new Thread(ModulePageView.getLoadTask(this.parentTask.parentTask.view)).start();
	}
}
