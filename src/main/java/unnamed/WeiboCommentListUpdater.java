package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Shows the comment list. It mirrors WeiboRepostListUpdater, but with the colours of the source
 * views swapped and ending in page state 1.
 */
final class WeiboCommentListUpdater implements Runnable {
	private WeiboCommentTabClickListener listener;

	WeiboCommentListUpdater(WeiboCommentTabClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WeiboDetailPageView.getSourceView(listener.holder.view).setTextColor(listener.holder.view.getResources().getColor(R.color.weibo_tab_text));
		WeiboDetailPageView.getLikeLayout(listener.holder.view).setTextColor(listener.holder.view.getResources().getColor(R.color.topic_text));
		// Only the first run builds the comment adapter. A null or empty comments list leaves the current
		// adapter in place.
		if (WeiboDetailPageView.getCommentAdapter(listener.holder.view) == null) {
			if (listener.holder.data.comments != null && listener.holder.data.comments.items.size() > 0) {
				WeiboDetailPageView.setCommentAdapter(listener.holder.view, new WeiboCommentAdapter(listener.holder.view, listener.holder.activity, listener.holder.data.comments.items));
				if (listener.holder.data.comments.next != null) {
					WeiboDetailPageView.getCommentAdapter(listener.holder.view).items.add(new CommentHeaderItem(WeiboDetailPageView.getActivity(listener.holder.view).getString(R.string.cweibodetail_morecomment)));
					// The pagination field is shared with the repost list, so this overwrites
					// whatever WeiboRepostListUpdater stored.
					WeiboDetailPageView.setPagination(listener.holder.view, listener.holder.data.comments.next);
				}
				WeiboDetailPageView.getCommentList(listener.holder.view).setAdapter(WeiboDetailPageView.getCommentAdapter(listener.holder.view));
			}
		} else {
			WeiboDetailPageView.getCommentList(listener.holder.view).setAdapter(WeiboDetailPageView.getCommentAdapter(listener.holder.view));
		}
		WeiboDetailPageView.getProgressDialog(listener.holder.view).dismiss();
		WeiboDetailPageView.setPageState(listener.holder.view, (byte) 1);
	}
}
