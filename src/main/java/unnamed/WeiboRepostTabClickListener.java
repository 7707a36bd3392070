/*
 * Switches the detail page to the repost tab when tapped. If it is already on that tab, the click
 * does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

final class WeiboRepostTabClickListener implements View.OnClickListener {

	final WeiboDetailBindTask	parent;

	WeiboRepostTabClickListener(WeiboDetailBindTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {

		// State 2 is the repost tab. In any other state, the progress dialog is shown and
		// WeiboRepostListUpdater is posted to the handler with a 500 ms delay.
		if (WeiboDetailPageView.getPageState(this.parent.view) != 2) {
			WeiboDetailPageView.getProgressDialog(this.parent.view).show();// 显示进度对话框

			WeiboDetailPageView.getHandler(this.parent.view).postDelayed(new WeiboRepostListUpdater(this), 500L);
		}
	}
}
