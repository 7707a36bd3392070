/*
 * On resume, passes the image-text grid's stored result to its activity's applyResponse, which
 * reapplies the last loaded response without a new request.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListGridImgTxtView;

public final class GridImgTxtCallbackImpl implements ResumeCallback {
	private CListGridImgTxtView gridView;

	public GridImgTxtCallbackImpl(CListGridImgTxtView atpGrid) {
		super();
		this.gridView = atpGrid;
	}

	@Override
	public final void onResume() {
		CListGridImgTxtView.getActivity(this.gridView).applyResponse(
				CListGridImgTxtView.getResult(this.gridView));
	}
}
