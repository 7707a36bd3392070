/*
 * When the reposted source's picture is tapped, starts ImageViewDialogActivity from the bind
 * task's activity with that picture's URL as the "SourceID" extra. The item is the retweeted
 * weibo, not the main one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.ImageViewDialogActivity;

final class WeiboSourceImageClickListener implements View.OnClickListener {

	// Parent
	private WeiboDetailBindTask	parent;

	private CommentItem			item;

	WeiboSourceImageClickListener(WeiboDetailBindTask parent, CommentItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {

		Intent intent = new Intent(this.parent.activity, ImageViewDialogActivity.class);

		// item.image must be non-null. The bind task attaches this listener only when the
		// retweeted image has a non-empty URL.
		intent.putExtra("SourceID", this.item.image.url);
		this.parent.activity.startActivity(intent);
	}
}
