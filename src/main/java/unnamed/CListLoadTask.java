/*
 * Loads one page of up to 50 entries on a background thread and stores the response on the list
 * view. An unsuccessful status posts the status dialog and message row to the view's handler.
 * Success hands off to postUpdate. An exception clears the loading flag and posts the error
 * dialog.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListView;

public final class CListLoadTask implements Runnable {
	final CListView view;

	public CListLoadTask(CListView clistview) {
		view = clistview;
	}

	public final void run() {
		CListView.setLoading(view, true);
		try {
			CListView.setCancelled(view, false);
			CListView.setResponse(
					view,
					AppLog.loadList(CListView.getActivity(view), CListView.getUrl(view), "",
							CListView.getPage(view), 50, CListView.getEntry(view)));
			if (!CListView.getResponse(view).status.success) {
				ResponseStatus result = CListView.getResponse(view).status;
				String reason = CListView.getResponse(view).status.message;
				CListView.getHandler(view).post(
						new CListLoadResultPoster(this, result, reason));
			} else {
				CListView.postUpdate(view);
			}
		} catch (Exception e) {
			CListView.setLoading(view, false);
			CListView.getHandler(view).post(new CListLoadErrorDialog(this, e));
		}
	}
}
