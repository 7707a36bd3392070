package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of ErrorDialog in Module Page
 */
final class ErrorDialogTask implements Runnable {

	private Exception			exception;

	// Parent Task
	final ModulePageLoadTask	parentTask;

	/**
	 * Contructor of Error Dialog Task : Record the Parent
	 * 
	 * @param parentTask
	 * @param e
	 */
	ErrorDialogTask(ModulePageLoadTask parentTask, Exception e) {
		this.parentTask = parentTask;
		exception = e;
	}

	@Override
	public final void run() {
		// Retry re-runs the page load task and Cancel finishes the activity. The message is the
		// exception's message, which may be null.
		AlertDialog.Builder adb = new AlertDialog.Builder(ModulePageView.getActivity(this.parentTask.view)).setIcon(R.drawable.icon)
				.setTitle(R.string.app_opentitle).setMessage(exception.getMessage()).setPositiveButton(R.string.app_retry,
						new ErrorDialogRetryListener(this)).setNegativeButton(R.string.app_cancel, new ErrorDialogCancelListener(this));
		// 显示对话框
		adb.show();
	}
}
