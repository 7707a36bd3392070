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

	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
		// The last row became visible: switch its footer to the loading state and fetch the next page
		if (j < k && i + j == k && i != CListView.getLastScrollPosition(view)) {
			// j < k skips lists that fit on screen entirely. Remembering the first visible
			// position keeps repeated callbacks at the same spot from loading twice.
			CListView.setLastScrollPosition(view, i);
			if (CListView.getPage(view) < CListView.getPageCount(view) && !CListView.isLoading(view)) {
				View view1 = abslistview.getChildAt(j - 1);
				CListView.setRefreshing(view, false);
				view1.findViewById(R.id.item_image).setVisibility(View.GONE);
				view1.findViewById(R.id.item_title).setVisibility(View.GONE);
				view1.findViewById(R.id.item_summary).setVisibility(View.GONE);
				view1.findViewById(R.id.item_loading).setVisibility(View.VISIBLE);
				CListView.nextPage(view);
				(new Thread(CListView.getLoadTask(view))).start();
			}
		}
	}

	public final void onScrollStateChanged(AbsListView abslistview, int i) {
	}
}
