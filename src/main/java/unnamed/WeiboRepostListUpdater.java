package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Shows the repost list. The first run builds an adapter from reposts and caches it in the
 * page view; later runs reuse that cached adapter. Either way it ends in page state 2.
 */
final class WeiboRepostListUpdater implements Runnable {
	private WeiboRepostTabClickListener holder;

	WeiboRepostListUpdater(WeiboRepostTabClickListener listener) {
		holder = listener;
	}

	@Override
	public final void run() {
		// The two colour resources here are swapped relative to WeiboCommentListUpdater.
		WeiboDetailPageView.getLikeLayout(holder.parent.view).setTextColor(holder.parent.view.getResources().getColor(R.color.weibo_tab_text));
		WeiboDetailPageView.getSourceView(holder.parent.view).setTextColor(holder.parent.view.getResources().getColor(R.color.topic_text));
		// If reposts is null or empty, the list keeps its current adapter, but the dialog is
		// still dismissed and the state still changes.
		if (WeiboDetailPageView.getRepostAdapter(holder.parent.view) == null) {
			if (holder.parent.data.reposts != null && holder.parent.data.reposts.items.size() > 0) {
				WeiboDetailPageView.setRepostAdapter(holder.parent.view, new WeiboCommentAdapter(holder.parent.view, holder.parent.activity, holder.parent.data.reposts.items));
				if (holder.parent.data.reposts.next != null) {
					// The header is appended after the comments, so it shows as the last row.
					WeiboDetailPageView.getRepostAdapter(holder.parent.view).items.add(new CommentHeaderItem(WeiboDetailPageView.getActivity(holder.parent.view).getString(R.string.cweibodetail_morecomment)));
					WeiboDetailPageView.setPagination(holder.parent.view, holder.parent.data.reposts.next);
				}
				WeiboDetailPageView.getCommentList(holder.parent.view).setAdapter(WeiboDetailPageView.getRepostAdapter(holder.parent.view));
			}
		} else {
			WeiboDetailPageView.getCommentList(holder.parent.view).setAdapter(WeiboDetailPageView.getRepostAdapter(holder.parent.view));
		}
		WeiboDetailPageView.getProgressDialog(holder.parent.view).dismiss();
		WeiboDetailPageView.setPageState(holder.parent.view, (byte) 2);
	}
}
