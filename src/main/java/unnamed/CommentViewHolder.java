/*
 * Keeps the avatar, name and content views of one comment row so they can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {

	ImageView avatarView;

	TextView nameView;

	TextView contentView;

	CommentViewHolder(WeiboCommentAdapter adapter) {
	}
}
