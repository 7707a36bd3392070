package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListView;

/**
 * Starts loading the next page when the list is scrolled to its last row.
 */
public final class CListScrollListener implements AbsListView.OnScrollListener {
	private CListView view;

	public CListScrollListener(CListView clistview) {
		view = clistview;
	}

	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last row became visible: switch its footer to the loading state and fetch the next page
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListView.getLastScrollPosition(view)) {
			// The first test skips lists that fit on screen entirely. Remembering the first visible
			// position keeps repeated callbacks at the same spot from loading twice.
			CListView.setLastScrollPosition(view, firstVisibleItem);
			if (CListView.getPage(view) < CListView.getPageCount(view) && !CListView.isLoading(view)) {
				View lastRow = listView.getChildAt(visibleItemCount - 1);
				CListView.setRefreshing(view, false);
				lastRow.findViewById(R.id.item_image).setVisibility(View.GONE);
				lastRow.findViewById(R.id.item_title).setVisibility(View.GONE);
				lastRow.findViewById(R.id.item_summary).setVisibility(View.GONE);
				lastRow.findViewById(R.id.item_loading).setVisibility(View.VISIBLE);
				CListView.nextPage(view);
				(new Thread(CListView.getLoadTask(view))).start();
			}
		}
	}

	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
}
