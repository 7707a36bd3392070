package unnamed;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

/**
 * Runs on the view's handler to show the failed status returned by the detail request.
 */
final class CommodityDetailResultPoster implements Runnable {
	private CommodityDetailLoadTask loadTask;
	private ActionCallback2 result;

	CommodityDetailResultPoster(CommodityDetailLoadTask commodityDetailLoadTask, ActionCallback2 actionCallback2) {
		this.loadTask = commodityDetailLoadTask;
		this.result = actionCallback2;
	}
	public final void run() {
		loadTask.view.showStatusDialog(CommodityDetailPageView.getActivity(loadTask.view), result);
	}
}
