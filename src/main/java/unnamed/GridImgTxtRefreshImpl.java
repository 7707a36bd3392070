/*
 * Adapts RefreshCallback to the image-text grid by forwarding each refresh to
 * CListGridImgTxtView.refresh for the wrapped grid.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListGridImgTxtView;

public final class GridImgTxtRefreshImpl implements RefreshCallback {
	private CListGridImgTxtView gridView;

	public GridImgTxtRefreshImpl(CListGridImgTxtView atpGrid) {
		this.gridView = atpGrid;
	}

	@Override
	public final void onRefresh() {
		CListGridImgTxtView.refresh(this.gridView);
	}
}
