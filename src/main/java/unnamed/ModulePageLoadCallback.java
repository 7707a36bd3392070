package unnamed;

import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of ActionUpdateCallback in Module Page
 */
final class ModulePageLoadCallback implements Runnable {

	// Parent Task
	private ModulePageLoadTask	task;

	private ResponseStatus		item;

	/**
	 * Contructor of ModulePageView Task : Record the Parent
	 * 
	 * @param task
	 * @param item
	 */
	ModulePageLoadCallback(ModulePageLoadTask task, ResponseStatus item) {
		this.task = task;
		this.item = item;
	}

	@Override
	public final void run() {
		// Shows the failed status and its actions in the page's action menu, using the page's
		// activity.
		this.task.view.showActionMenu(ModulePageView.getActivity(this.task.view), this.item);
	}
}
