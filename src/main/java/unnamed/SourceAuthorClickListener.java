package unnamed;

import android.view.View;

final class SourceAuthorClickListener implements View.OnClickListener {

	private WeiboDetailBindTask	parent;

	private CommentItem			item;

	SourceAuthorClickListener(WeiboDetailBindTask parent, CommentItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Opens the page of the author, when it has one.
		if (this.item.user.action != null) {
			ActionLauncher.openAction(this.parent.activity, this.item.user.action, null);
		}
	}
}
