/*
 * Refresh callback for the commodity detail page; it reloads the page through refreshPage, using
 * the page view's activity.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

public final class CommodityDetailLoadCallback implements RefreshCallback {
	private CommodityDetailPageView view;

	public CommodityDetailLoadCallback(CommodityDetailPageView commodityView) {
		view = commodityView;
	}

	@Override
	public final void onRefresh() {
		CommodityDetailPageView.refreshPage(view, CommodityDetailPageView.getActivity(view));
	}
}
