/*
 * On resume, applies the list view's last stored response to its activity again.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListView;

public final class CListResumeCallback implements ResumeCallback {
	private CListView view;

	public CListResumeCallback(CListView clistview) {
		view = clistview;
	}

	@Override
	public final void onResume() {
		CListView.getActivity(view).applyResponse(CListView.getResponse(view));
	}
}
