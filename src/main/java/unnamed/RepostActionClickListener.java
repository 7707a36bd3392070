/*
 * When tapped, opens the repost action of the weibo detail data held by the parent task, with no
 * inner item.
 */
package unnamed;

import android.view.View;

final class RepostActionClickListener implements View.OnClickListener {

	private WeiboDetailBindTask	parent;

	RepostActionClickListener(WeiboDetailBindTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.openAction(this.parent.activity, this.parent.data.repostAction, null);
	}
}
