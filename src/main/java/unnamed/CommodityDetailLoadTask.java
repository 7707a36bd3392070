/*
 * Fetches the detail HTML page for the view's action item, using its zone, action id and
 * parameter, and stores the response on the page view. An unsuccessful status is posted to the
 * handler for the status dialog. Success builds the UI from the body content and dismisses the
 * progress dialog. An exception dismisses the progress dialog and posts the error dialog.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

/**
 * Loads the commodity detail on a background thread. The loading flag is reset here only when an
 * exception is thrown; after a success or a failed status the page view resets it.
 */
public final class CommodityDetailLoadTask implements Runnable {
	final CommodityDetailPageView view;
	public CommodityDetailLoadTask(CommodityDetailPageView commodityDetailPageView) {
		view = commodityDetailPageView;
	}

	public final void run() {
		// A call made while the loading flag is set returns at once without fetching.
		if (!CommodityDetailPageView.isLoading(view)) {
			CommodityDetailPageView.setLoading(view, true);
			AppLog.debug("ZhuiDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.setResponse(
						view,
						AppLog.loadHtmlPage(CommodityDetailPageView.getActivity(view),
								CommodityDetailPageView.getActionItem(view).zoneId,
								CommodityDetailPageView.getActionItem(view).actionId, "",
								CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "",
								200, CommodityDetailPageView.getActionItem(view), true));
				AppLog.debug("ZhuiDebug", "EndLoadingHtml");
				if (!CommodityDetailPageView.getResponse(view).status.success) {
					ResponseStatus result = CommodityDetailPageView.getResponse(view).status;
					CommodityDetailPageView.getHandler(view).post(
							new CommodityDetailResultPoster(this, result));
				} else {
					// setUI is called directly on this background thread, not through the handler.
					view.setUI(CommodityDetailPageView.getActivity(view),
							CommodityDetailPageView.getResponse(view).body.content);
					CommodityDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception error) {
				CommodityDetailPageView.setLoading(view, false);
				CommodityDetailPageView.getProgressDialog(view).dismiss();
				CommodityDetailPageView.getHandler(view).post(
						new CommodityDetailErrorDialog(this, error));
			}
		}
	}
}
