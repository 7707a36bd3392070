package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post, a repost or a comment of the weibo detail page. A non-empty title marks a CommentHeaderItem.
 */
public class CommentItem implements Serializable {

	public String title = "";

	public User user = new User();

	public ArrayList<TextSegment> segments = new ArrayList<TextSegment>();

	// null: no picture
	public Image image;

	// the reposted original, null if none
	public CommentItem retweeted;

	public String source = "";

	public int repostCount;

	public int commentCount;

	public CommentItem() {
	}

	public CommentItem(JSONObject o) {
		if (o == null) {
			return;
		}
		JSONObject u = o.optJSONObject("user");
		if (u != null) {
			user.name = u.optString("name", "");
			user.avatarUrl = u.optString("avatarUrl", "");
			user.action = parseAction(u, "action");
		}
		JSONArray array = o.optJSONArray("segments");
		for (int i = 0; array != null && i < array.length(); i++) {
			segments.add(new TextSegment(array.optJSONObject(i)));
		}
		if (o.optJSONObject("image") != null) {
			image = new Image();
			image.url = o.optJSONObject("image").optString("url", "");
		}
		if (o.optJSONObject("retweeted") != null) {
			retweeted = new CommentItem(o.optJSONObject("retweeted"));
		}
		source = o.optString("source", "");
		repostCount = o.optInt("repostCount");
		commentCount = o.optInt("commentCount");
	}

	// the ActionItem under key, or null when absent
	static ActionItem parseAction(JSONObject o, String key) {
		JSONObject item = o.optJSONObject(key);
		return item == null ? null : new ActionItem(item);
	}

	public static final class User implements Serializable {

		public String name = "";

		public String avatarUrl = "";

		// page of this user, null: author taps do nothing
		public ActionItem action;
	}

	public static final class Image implements Serializable {
		public String url = "";
	}
}
