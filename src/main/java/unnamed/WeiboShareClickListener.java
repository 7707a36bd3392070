/*
 * Builds a share request for ShareActivity from the bind task's loaded weibo. The request carries
 * the view's source weibo as the action item, a title formatted with the author's name, the
 * picture URL and a description made from the text segments. Reading happens at click time, so the
 * weibo, its user and its segments must be non-null then.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.ShareActivity;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

final class WeiboShareClickListener implements View.OnClickListener {

	private WeiboDetailBindTask	parent;

	WeiboShareClickListener(WeiboDetailBindTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {

		final Intent intent = new Intent(this.parent.activity, ShareActivity.class);
		intent.putExtra("ActionItem", WeiboDetailPageView.getSourceWeibo(this.parent.view));
		// The cweibodetail_shareformat string is the format, and the author's name is its
		// argument.
		intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(this.parent.view).getString(R.string.cweibodetail_shareformat),
				this.parent.data.weibo.user.name));
		// Sends an empty string when the weibo has no picture.
		intent.putExtra("ImageURL", this.parent.data.weibo.image != null ? this.parent.data.weibo.image.url : "");

		StringBuffer buffer = new StringBuffer();

		// The segment texts are joined with no separator. For example, "Hi " and "there" give "Hi
		// there".
		for (TextSegment item : this.parent.data.weibo.segments) {
			buffer.append(item.text);
		}
		intent.putExtra("Description", buffer.toString());

		WeiboDetailPageView.getActivity(this.parent.view).startActivity(intent);
	}
}
