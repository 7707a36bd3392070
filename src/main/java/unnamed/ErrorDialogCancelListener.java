package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of ErrorDialogCancelListener in Error Dialog Task
 */
final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {

	// Parent Task
	private ErrorDialogTask	parentTask;

	/**
	 * Contructor of Error Dialog Cancel Listener : Record the Parent
	 * 
	 * @param parentTask
	 */
	ErrorDialogCancelListener(ErrorDialogTask parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Cancel closes the whole activity, not just the dialog, so the page is left rather than shown
	 * half-loaded.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// No More Retry When Error

		ModulePageView.getActivity(this.parentTask.parentTask.view).finish();
	}
}
