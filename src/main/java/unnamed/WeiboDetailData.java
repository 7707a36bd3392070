/*
 * Parses a detail page's JSON into the post, its repost and comment lists, two action links and an
 * optional root link. With the no-argument constructor, or a null object, both lists are empty and
 * non-null, so items can be read without null checks. weibo and root stay null when their keys are
 * missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The post of a weibo detail page (page type 3) with its repost and comment lists.
 */
public final class WeiboDetailData implements Serializable {

	public CommentItem weibo;

	public CommentList reposts = new CommentList();

	public CommentList comments = new CommentList();

	public ActionItem repostAction;

	public ActionItem commentAction;

	public Root root;

	public WeiboDetailData() {
	}

	public WeiboDetailData(JSONObject o) {
		if (o == null) {
			return;
		}
		if (o.optJSONObject("weibo") != null) {
			weibo = new CommentItem(o.optJSONObject("weibo"));
		}
		// CommentList accepts a null object, so a missing key still gives an empty, non-null list.
		reposts = new CommentList(o.optJSONObject("reposts"));
		comments = new CommentList(o.optJSONObject("comments"));
		repostAction = CommentItem.parseAction(o, "repostAction");
		commentAction = CommentItem.parseAction(o, "commentAction");
		if (o.optJSONObject("root") != null) {
			// root exists only when the key is present, but its item may still be null.
			root = new Root();
			root.item = CommentItem.parseAction(o.optJSONObject("root"), "item");
		}
	}

	public static final class CommentList implements Serializable {

		public ArrayList<CommentItem> items = new ArrayList<CommentItem>();

		// non-null when another page exists
		public Pagination next;

		public CommentList() {
		}

		public CommentList(JSONObject o) {
			if (o == null) {
				return;
			}
			JSONArray array = o.optJSONArray("items");
			// A missing items array skips the loop; a non-object entry makes optJSONObject return
			// null, and that null is passed to CommentItem.
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(new CommentItem(array.optJSONObject(i)));
			}
			// next is set only when the JSON holds a next object; the list updaters add a more row
			// only then.
			if (o.optJSONObject("next") != null) {
				next = new Pagination(o.optJSONObject("next"));
			}
		}
	}

	public static final class Root implements Serializable {
		public ActionItem item;
	}
}
