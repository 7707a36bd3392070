/*
 * Fetches the next page of the list the detail page currently shows, adding a List parameter that
 * names reposts or comments, and stores the result on the view as a Pagination. On success it
 * posts WeiboDetailAppendTask to the view's handler. On a failed status it dismisses the dialog
 * and posts WeiboDetailCallback with that status.
 */
package unnamed;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Loads the next page of the list the weibo detail page shows (state 2 reposts, else comments), on the
 * calling thread.
 */
public final class DetailRefreshTask implements Runnable {

	final WeiboDetailPageView	view;

	public DetailRefreshTask(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Page state 2 selects reposts; any other state selects comments.
		boolean reposts = WeiboDetailPageView.getPageState(this.view) == 2;
		int page = reposts ? WeiboDetailPageView.getRepostPage(this.view) : WeiboDetailPageView.getCommentPage(this.view);
		ActionItem source = WeiboDetailPageView.getSourceWeibo(this.view);
		try {
			HtmlPageData result = AppLog.loadHtmlPage(WeiboDetailPageView.getActivity(this.view), source.zoneId, source.actionId, "",
					source.actionParam + "&List=" + (reposts ? "reposts" : "comments"), page, 0, "", "", 200, source, true);
			if (result.status.success) {
				Pagination pagination = new Pagination();
				pagination.cursor.page = page;
				pagination.content = result.body.weibo;
				WeiboDetailPageView.setPagination(this.view, pagination);
				// The append task dismisses the progress dialog.
				WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailAppendTask(this));
			} else {
				WeiboDetailPageView.getProgressDialog(this.view).dismiss();
				WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailCallback(this, result.status));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.getProgressDialog(this.view).dismiss();
			ActionLauncher.showMessage(WeiboDetailPageView.getActivity(this.view), e.getMessage(), null);
		} finally {
			// Clearing the loading flag in finally resets it on success, on a failed status and on
			// an exception alike.
			WeiboDetailPageView.setLoading(this.view, false);
		}
	}
}
