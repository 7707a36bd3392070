/*
 * On refresh, reloads the list through refreshList, using the list view's own activity.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListView;

public final class CListRefreshCallback implements RefreshCallback {
	private CListView view;

	public CListRefreshCallback(CListView clistview) {
		view = clistview;
	}

	@Override
	public final void onRefresh() {
		CListView.refreshList(view, CListView.getActivity(view));
	}
}
