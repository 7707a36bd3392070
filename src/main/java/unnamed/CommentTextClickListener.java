package unnamed;

import android.view.View;

final class CommentTextClickListener implements View.OnClickListener {

	private WeiboCommentAdapter	adapter;

	private CommentItem			item;

	CommentTextClickListener(WeiboCommentAdapter adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Opens the page of the comment's author, when it has one.
		if (this.item.user.action != null) {
			ActionLauncher.openAction(this.adapter.activity, this.item.user.action, null);
		}
	}
}
