package unnamed;

import cn.ralrotra.client2022818.view.PersonDetailPageView;

/**
 * This class is the Run Method Class of ActionLoading in PersonDetailPageView
 */
public final class PersonDetailLoadTask implements Runnable {

	// Parent
	final PersonDetailPageView	view;

	/**
	 * Contructor of PersonDetailLoadTask : Record the Parent
	 * 
	 * @param view
	 */
	public PersonDetailLoadTask(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Runs only when no load is in progress; overlapping starts are dropped.
		if (!PersonDetailPageView.isLoading(this.view)) {

			PersonDetailPageView.setLoading(this.view, true);

			AppLog.debug("AppDebug", "StartLoadingHtml");
			try {
				// The detail is keyed by the action item's zid, actionId and actionParam. The
				// other arguments are fixed for every call.
				PersonDetailPageView.setDetail(
						this.view,
						AppLog.loadHtmlPage(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getActionItem(this.view).zoneId,
								PersonDetailPageView.getActionItem(this.view).actionId, "", PersonDetailPageView.getActionItem(this.view).actionParam,
								1, 0, "", "", 200, PersonDetailPageView.getActionItem(this.view), true));
				AppLog.debug("AppDebug", "EndLoadingHtml");
				// A failed status is posted to the handler for display, which also clears the loading
				// flag and the dialog.
				if (!PersonDetailPageView.getDetail(this.view).status.success) {

					ResponseStatus item = PersonDetailPageView.getDetail(this.view).status;

					PersonDetailPageView.getHandler(this.view).post(new PersonDetailStatusTask(this, item));

				} else {
					PersonDetailPageView.bindDetail(this.view, PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getDetail(this.view).body.layout);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();

				// Clearing the flag before posting the error lets a later load get past the guard.
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();

				PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorTask(this, e));
			}
		}
	}
}
