/*
 * Posted to the page view's handler when the detail load returns an unsuccessful status; it shows
 * that status through the page view's status dialog.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class CommodityDetailResultPoster implements Runnable {
	private CommodityDetailLoadTask loadTask;
	private ResponseStatus result;

	CommodityDetailResultPoster(CommodityDetailLoadTask commodityDetailLoadTask, ResponseStatus status) {
		this.loadTask = commodityDetailLoadTask;
		this.result = status;
	}
	public final void run() {
		loadTask.view.showStatusDialog(CommodityDetailPageView.getActivity(loadTask.view), result);
	}
}
