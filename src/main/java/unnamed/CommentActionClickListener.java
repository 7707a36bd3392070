/*
 * Click listener that opens the comment action of the bound detail data through ActionLauncher,
 * with no inner item.
 */
package unnamed;

import android.view.View;

final class CommentActionClickListener implements View.OnClickListener {

	private WeiboDetailBindTask	parent;

	CommentActionClickListener(WeiboDetailBindTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.openAction(this.parent.activity, this.parent.data.commentAction, null);
	}
}
