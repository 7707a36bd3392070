package unnamed;

import cn.ralrotra.client2022818.view.CListView;

/**
 * On resume, reapplies the last list response to the activity.
 */
public final class CListFirstLoadCallback implements ActionCallback {
	private CListView view;

	public CListFirstLoadCallback(CListView clistview) {
		view = clistview;
	}

	@Override
	public final void onResume() {
		CListView.getActivity(view).applyResponse(CListView.getResponse(view));
	}
}
