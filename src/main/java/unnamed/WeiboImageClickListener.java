/*
 * When the weibo's picture is tapped, starts ImageViewDialogActivity from the bind task's activity
 * and passes the picture URL as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.ImageViewDialogActivity;

final class WeiboImageClickListener implements View.OnClickListener {

	// Parent
	private WeiboDetailBindTask	parent;

	private CommentItem			item;

	WeiboImageClickListener(WeiboDetailBindTask parent, CommentItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(this.parent.activity, ImageViewDialogActivity.class);

		// item.image must be non-null. The bind task attaches this listener only when that image
		// has a non-empty URL.
		intent.putExtra("SourceID", this.item.image.url);
		this.parent.activity.startActivity(intent);
	}
}
