package unnamed;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * This class is the Weibo Detail Page UI Update after Network Callback
 */
final class WeiboDetailCallback implements Runnable {

	// Parent
	private DetailRefreshTask	parent;

	private ResponseStatus		item;

	WeiboDetailCallback(DetailRefreshTask parent, ResponseStatus item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void run() {
		// Shows the status actions in the detail page's action menu, using the parent task's page
		// view.
		this.parent.view.showActionMenu(WeiboDetailPageView.getActivity(this.parent.view), this.item);
	}

}
