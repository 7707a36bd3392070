/*
 * Merges the stored response into the list view after a successful load. A refresh empties the
 * held result and image items, while a next-page load strips any trailing load-more entry. It
 * appends the new result items, or otherwise the image items, and adds a load-more entry while
 * more pages remain. It creates the adapter on page 1 or notifies it on later pages. Finally it
 * clears the loading flag and applies the response to the activity.
 */
package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListView;

import java.util.Iterator;

public final class CListUpdateTask implements Runnable {
	private CListView view;

	public CListUpdateTask(CListView clistview) {
		view = clistview;
	}

	public final void run() {
		// Refreshing starts over, so both held lists are emptied before the new page is merged.
		if (CListView.isRefreshing(view)) {
			CListView.getResultItems(view).clear();
			CListView.getImageItems(view).clear();
		} else {
			// Drop the trailing "load more" entry before the new page is appended
			if (CListView.getResultItems(view).size() > 0
					&& (CListView.getResultItems(view).get(CListView.getResultItems(view).size() - 1) instanceof ResultLoadMoreItem)) {
				CListView.getResultItems(view).remove(CListView.getResultItems(view).size() - 1);
				if (CListView.getPageCount(view) == 1) {
					ResultListAdapter resultAdapter = (ResultListAdapter) CListView.getListView(view).getAdapter();
					resultAdapter.items = CListView.getResultItems(view);
					resultAdapter.notifyDataSetChanged();
				}
			}
			if (CListView.getImageItems(view).size() > 0
					&& (CListView.getImageItems(view).get(CListView.getImageItems(view).size() - 1) instanceof ImageLoadMoreItem)) {
				CListView.getImageItems(view).remove(CListView.getImageItems(view).size() - 1);
				if (CListView.getPageCount(view) == 1) {
					ImageItemListAdapter imageAdapter = (ImageItemListAdapter) CListView.getListView(view).getAdapter();
					imageAdapter.items = CListView.getImageItems(view);
					imageAdapter.notifyDataSetChanged();
				}
			}
		}
		// The header shows when items are held or this response brings some; else the empty view.
		if (CListView.getResultItems(view).size() > 0 || CListView.getImageItems(view).size() > 0
				|| CListView.getResponse(view).resultItems.size() > 0 || CListView.getResponse(view).imageItems.size() > 0) {
			CListView.updateHeader(view, CListView.getResponse(view).header);
		} else {
			view.showEmptyView(CListView.getResponse(view).header);
		}
		// Result items take precedence: image items are merged only when the response carries no
		// result items.
		if (CListView.getResponse(view).resultItems.size() > 0) {
			Iterator resultIterator = CListView.getResponse(view).resultItems.iterator();
			do {
				if (!resultIterator.hasNext())
					break;
				ResultItem resultitem = (ResultItem) resultIterator.next();
				CListView.getResultItems(view).add(resultitem);
			} while (true);
			// For example, page 2 of 5 appends a load-more entry and page 5 of 5 does not, so the
			// last page ends with its own items.
			if (CListView.getResponse(view).paging.pageCount > CListView.getPage(view)) {
				CListView.getResultItems(view).add(
						new ResultLoadMoreItem(CListView.getActivity(view)
								.getString(R.string.cweibodetail_morecomment)));
			}
			// Later pages reuse the current adapter and point it at the grown list; page 1 gets a
			// new adapter built from the view.
			if (CListView.getPage(view) > 1) {
				// If the current adapter is not a ResultListAdapter, such as the single message
				// row adapter, the cast fails and is dropped, and the list stays as it was.
				try {
					ResultListAdapter resultAdapter = (ResultListAdapter) CListView.getListView(view).getAdapter();
					resultAdapter.items = CListView.getResultItems(view);
					resultAdapter.notifyDataSetChanged();
				} catch (Exception exception1) {
				}
			} else {
				ResultListAdapter resultAdapter = new ResultListAdapter(view, CListView.getActivity(view));
				CListView.getListView(view).setAdapter(resultAdapter);
			}
		} else if (CListView.getResponse(view).imageItems.size() > 0) {
			Iterator iterator = CListView.getResponse(view).imageItems.iterator();
			do {
				if (!iterator.hasNext())
					break;
				ImageItem imageitem = (ImageItem) iterator.next();
				CListView.getImageItems(view).add(imageitem);
			} while (true);
			if (CListView.getResponse(view).paging.pageCount > CListView.getPage(view)) {
				CListView.getImageItems(view).add(
						new ImageLoadMoreItem(CListView.getActivity(view)
								.getString(R.string.cweibodetail_morecomment)));
			}
			// The image list follows the same page rule, using ImageItemListAdapter.
			if (CListView.getPage(view) > 1) {
				try {
					ImageItemListAdapter imageAdapter = (ImageItemListAdapter) CListView.getListView(view).getAdapter();
					imageAdapter.items = CListView.getImageItems(view);
					imageAdapter.notifyDataSetChanged();
				} catch (Exception exception2) {
				}
			} else {
				ImageItemListAdapter imageAdapter = new ImageItemListAdapter(view, CListView.getActivity(view));
				CListView.getListView(view).setAdapter(imageAdapter);
			}
		}
		// Clearing the flag here lets the scroll listener request a further page again.
		CListView.setLoading(view, false);
		CListView.getActivity(view).applyResponse(CListView.getResponse(view));
	}
}
