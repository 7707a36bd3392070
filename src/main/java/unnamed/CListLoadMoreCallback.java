package unnamed;

import cn.ralrotra.client2022818.view.CListView;

/**
 * Refresh callback that reloads the list through the view's own refresh routine.
 */
public final class CListLoadMoreCallback implements ImgTxtRefreshCallback {
	private CListView view;

	public CListLoadMoreCallback(CListView clistview) {
		view = clistview;
	}

	@Override
	public final void onRefresh() {
		CListView.refreshList(view, CListView.getActivity(view));
	}
}
