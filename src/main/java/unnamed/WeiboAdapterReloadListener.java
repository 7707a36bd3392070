/*
 * Click handler for a comment-list header row: it shows the page view's progress dialog, then runs
 * the page view's refresh runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

final class WeiboAdapterReloadListener implements android.view.View.OnClickListener {
	private WeiboCommentAdapter adapter;

	WeiboAdapterReloadListener(WeiboCommentAdapter weibocommentadapter) {
		adapter = weibocommentadapter;
	}

	@Override
	public final void onClick(View view) {
		WeiboDetailPageView.getProgressDialog(adapter.pageView).show();
		new Thread(WeiboDetailPageView.getRefreshRunnable(adapter.pageView)).start();
	}
}
