package unnamed;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Refresh hook of the weibo detail page: reloads the whole page.
 */
public final class WeiboDetailRefreshCallback implements RefreshCallback {

	private WeiboDetailPageView	view;

	public WeiboDetailRefreshCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		WeiboDetailPageView.getProgressDialog(this.view).show();
		new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
	}
}
