/*
 * Reloads the whole detail page for the source item by requesting page 1. It then posts to the UI
 * thread, which clears both list adapters, resets both page counters and rebinds the page. The
 * network load runs on whichever thread calls run, and the progress dialog is dismissed on both
 * the normal path and the exception path.
 */
package unnamed;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Reloads the whole weibo detail page, on the calling thread.
 */
public final class DetailLoadTask implements Runnable {

	final WeiboDetailPageView	view;

	public DetailLoadTask(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ActionItem source = WeiboDetailPageView.getSourceWeibo(this.view);
		try {
			final HtmlPageData result = AppLog.loadHtmlPage(WeiboDetailPageView.getActivity(this.view), source.zoneId, source.actionId, "",
					source.actionParam, 1, 0, "", "", 200, source, true);
			WeiboDetailPageView.getProgressDialog(this.view).dismiss();
			if (result.status.success) {
				WeiboDetailPageView.setWeiboDetail(this.view, result);
				WeiboDetailPageView.getHandler(this.view).post(new Runnable() {
					@Override
					public void run() {
						// the lists are rebuilt from the new data
						WeiboDetailPageView.setRepostAdapter(view, null);
						WeiboDetailPageView.setCommentAdapter(view, null);
						// Both counters go back to 2, the page the next DetailRefreshTask will
						// request, because this load asked for page 1.
						WeiboDetailPageView.setCommentPage(view, 2);
						WeiboDetailPageView.setRepostPage(view, 2);
						new WeiboDetailBindTask(view, result.body.weibo, WeiboDetailPageView.getActivity(view)).run();
					}
				});
			} else {
				ActionLauncher.showMessage(WeiboDetailPageView.getActivity(this.view), result.status.message, result.status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.getProgressDialog(this.view).dismiss();
			ActionLauncher.showMessage(WeiboDetailPageView.getActivity(this.view), e.getMessage(), null);
		}
	}
}
