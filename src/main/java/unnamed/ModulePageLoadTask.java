package unnamed;

import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of ActionLoading in Module Page
 */
public final class ModulePageLoadTask implements Runnable {

	// Parent
	final ModulePageView	view;

	/**
	 * Contructor of Load Task : Record the Parent
	 * 
	 * @param view
	 */
	public ModulePageLoadTask(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {

			// Guard against re-entry: a load already in progress makes this run do nothing.
			if (!ModulePageView.isLoading(this.view)) {

				ModulePageView.setLoading(this.view, true);
				ModulePageView.setPageInfo(this.view, AppLog.loadModulePage(ModulePageView.getActivity(this.view),
						ModulePageView.getActionItem(this.view), ModulePageView.getActionParam(this.view)));

				// A failed status goes to the page handler, which shows its actions in the action
				// menu.
				if (!(ModulePageView.getPageInfo(this.view).status.success)) {

					ResponseStatus item = ModulePageView.getPageInfo(this.view).status;

					// Show the failure status with its actions
					ModulePageView.getMainHandler(this.view).post(new ModulePageLoadCallback(this, item));

				} else {

					ModulePageView.refreshView(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception e) {

			e.printStackTrace();

			// Clearing the flag lets a retry from the error dialog get past the guard above.
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view).dismiss();

			ModulePageView.getMainHandler(this.view).post(new ErrorDialogTask(this, e));
		}
	}
}
