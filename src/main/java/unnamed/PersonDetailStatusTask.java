package unnamed;

import cn.ralrotra.client2022818.view.PersonDetailPageView;

/**
 * Shows a failed status of the person page's reload.
 */
final class PersonDetailStatusTask implements Runnable {

	private PersonDetailLoadTask	task;

	private ResponseStatus			status;

	PersonDetailStatusTask(PersonDetailLoadTask task, ResponseStatus status) {
		this.task = task;
		this.status = status;
	}

	@Override
	public final void run() {
		// the load task leaves the spinner and the flag on this path
		PersonDetailPageView.getProgressDialog(this.task.view).dismiss();
		PersonDetailPageView.setLoading(this.task.view, false);
		ActionLauncher.showMessage(PersonDetailPageView.getActivity(this.task.view), this.status.message, this.status);
	}
}
