/*
 * One recommended cell parsed from JSON: image URL, text, and an action read by
 * CommentItem.parseAction from the "action" key.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A cell of the commodity page's recommended grid.
 */
public final class RecommendItem implements Serializable {

	public String imageUrl = "";

	public String text = "";

	public ActionItem action;

	public RecommendItem() {
	}

	public RecommendItem(JSONObject o) {
		// A null object keeps both texts at "" and the action null.
		if (o == null) {
			return;
		}
		imageUrl = o.optString("imageUrl", "");
		text = o.optString("text", "");
		action = CommentItem.parseAction(o, "action");
	}
}
