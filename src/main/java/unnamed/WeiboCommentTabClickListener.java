package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

final class WeiboCommentTabClickListener implements android.view.View.OnClickListener {
	final WeiboDetailBindTask holder;

	WeiboCommentTabClickListener(WeiboDetailBindTask weibodetailbindtask) {
		holder = weibodetailbindtask;
	}

	@Override
	public final void onClick(View view) {
		// State 1 is set by WeiboCommentListUpdater, so a tap while the comment list is showing does
		// nothing.
		if (WeiboDetailPageView.getPageState(holder.view) != 1) {
			WeiboDetailPageView.getProgressDialog(holder.view).show();
			// The updater runs 500 ms later on the page's handler and dismisses this dialog.
			WeiboDetailPageView.getHandler(holder.view).postDelayed(new WeiboCommentListUpdater(this), 500L);
		}
	}
}
