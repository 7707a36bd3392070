/*
 * Drives paging for the image-text grid. When the scroll reaches the last item, it stores the
 * scroll position, advances the page, shows the progress dialog and starts the load task on a new
 * thread. Clear-items is set false, so the next page is appended to the items already shown.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2022818.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	private CListGridImgTxtView gridView;

	public GridScrollListener(CListGridImgTxtView atpGrid) {
		super();
		this.gridView = atpGrid;
	}

	@Override
	public final void onScroll(AbsListView lv, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// load the next page once the end of the list becomes visible
		if (visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != CListGridImgTxtView.getLastScrollPosition(this.gridView)
				&& CListGridImgTxtView.getPage(this.gridView) < CListGridImgTxtView.getPageCount(this.gridView)
				&& !CListGridImgTxtView.isLoading(this.gridView)) {
			// Example: with 30 items, 10 visible and the first visible at 20, 20 + 10 = 30, so a
			// load starts. Storing 20 keeps later callbacks at the same position from starting
			// another load, and the page must stay below the page count.
			CListGridImgTxtView.setLastScrollPosition(this.gridView, firstVisibleItem);
			CListGridImgTxtView.setClearItems(this.gridView, false);
			CListGridImgTxtView.nextPage(this.gridView);
			CListGridImgTxtView.getProgressDialog(this.gridView).show();
			new Thread(CListGridImgTxtView.getLoadTask(this.gridView))
					.start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
	}
}
