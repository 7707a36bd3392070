/*
 * Appends the next loaded page to the list of the active tab, then dismisses the progress dialog.
 * Page state 2 writes into the repost adapter and advances the repost page, and state 1 does the
 * same for the comment adapter and comment page. Both branches read their items from the
 * pagination's comments list. Each adapter's last entry is treated as the "more" header: it is
 * removed before appending and added back when the page has a next link.
 */
package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * This class appends the next loaded page to the comment or repost list in Weibo Detail Page
 */
final class WeiboDetailAppendTask implements Runnable {

	// Parent
	private DetailRefreshTask	parent;

	WeiboDetailAppendTask(DetailRefreshTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {

		// CommentPage List
		switch (WeiboDetailPageView.getPageState(this.parent.view)) {
		// Repost tab. Nothing changes when the loaded page has no items.
		case 2:
			if (WeiboDetailPageView.getPagination(this.parent.view).content.comments.items.size() > 0) {
				try {
					// Removes the last entry, the "more" header, so the new items follow the
					// earlier ones. Any exception from here on is printed, and the list stays as
					// far as it got.
					WeiboDetailPageView.getRepostAdapter(this.parent.view).items.remove(WeiboDetailPageView.getRepostAdapter(this.parent.view).getCount() - 1);

					for (CommentItem item : WeiboDetailPageView.getPagination(this.parent.view).content.comments.items) {
						WeiboDetailPageView.getRepostAdapter(this.parent.view).items.add(item);
					}

					if (WeiboDetailPageView.getPagination(this.parent.view).content.comments.next != null) {
						WeiboDetailPageView.getRepostAdapter(this.parent.view).items.add(new CommentHeaderItem(WeiboDetailPageView.getActivity(this.parent.view)
								.getString(R.string.cweibodetail_morecomment)));
						// Example: cursor page 2 with a next link sets the repost page to 3.
						// Without a next link the header is not added again and the page stays the
						// same.
						WeiboDetailPageView.setRepostPage(this.parent.view, WeiboDetailPageView.getPagination(this.parent.view).cursor.page + 1);
					}

					// Tells the list to redraw after the items change.
					WeiboDetailPageView.getRepostAdapter(this.parent.view).notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// Comment tab. This works the same way as the repost case but uses the comment adapter and
		// the comment page counter.
		case 1:
			if (WeiboDetailPageView.getPagination(this.parent.view).content.comments.items.size() > 0) {

				try {
					WeiboDetailPageView.getCommentAdapter(this.parent.view).items.remove(WeiboDetailPageView.getCommentAdapter(this.parent.view).getCount() - 1);

					for (CommentItem item : WeiboDetailPageView.getPagination(this.parent.view).content.comments.items) {
						WeiboDetailPageView.getCommentAdapter(this.parent.view).items.add(item);
					}

					if (WeiboDetailPageView.getPagination(this.parent.view).content.comments.next != null) {
						WeiboDetailPageView.getCommentAdapter(this.parent.view).items.add(new CommentHeaderItem(WeiboDetailPageView.getActivity(this.parent.view)
								.getString(R.string.cweibodetail_morecomment)));
						WeiboDetailPageView.setCommentPage(this.parent.view, WeiboDetailPageView.getPagination(this.parent.view).cursor.page + 1);
					}

					WeiboDetailPageView.getCommentAdapter(this.parent.view).notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

		// Hide ProgressDialog
		WeiboDetailPageView.getProgressDialog(this.parent.view).dismiss();
	}
}
