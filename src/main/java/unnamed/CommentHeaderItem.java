package unnamed;

/**
 * The "more" row at the end of a comment or repost list.
 */
public class CommentHeaderItem extends CommentItem {

	public CommentHeaderItem(String title) {
		this.title = title;
	}
}
