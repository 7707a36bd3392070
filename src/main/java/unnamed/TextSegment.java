package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A piece of a post's text: type 1 a web link, 2 and 3 an action link (target), other types plain text.
 */
public final class TextSegment implements Serializable {

	public String text = "";

	public int type;

	public ActionItem target;

	public TextSegment() {
	}

	public TextSegment(JSONObject o) {
		if (o == null) {
			return;
		}
		text = o.optString("text", "");
		type = o.optInt("type");
		target = CommentItem.parseAction(o, "target");
	}
}
