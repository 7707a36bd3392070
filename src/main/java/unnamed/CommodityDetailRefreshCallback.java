/*
 * On resume, applies the page view's stored detail response to its activity again.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

public final class CommodityDetailRefreshCallback implements ResumeCallback {
	private CommodityDetailPageView view;
	public CommodityDetailRefreshCallback(CommodityDetailPageView commodityView) {
		view = commodityView;
	}

	@Override
	public final void onResume() {
		CommodityDetailPageView.getActivity(view).applyResponse(CommodityDetailPageView.getResponse(view));
	}
}
