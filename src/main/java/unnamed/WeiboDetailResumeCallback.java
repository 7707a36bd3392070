package unnamed;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Resume hook of the weibo detail page: hands the page data to the activity again.
 */
public final class WeiboDetailResumeCallback implements ResumeCallback {

	private WeiboDetailPageView	view;

	public WeiboDetailResumeCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onResume() {
		WeiboDetailPageView.getActivity(this.view).applyResponse(WeiboDetailPageView.getWeiboDetail(this.view));
	}
}
