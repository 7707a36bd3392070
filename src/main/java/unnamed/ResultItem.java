package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A result of a list: row text, image, actions and the content of its card or map place.
 */
public class ResultItem implements Serializable {

	public String title;
	public String summary;
	public String imageUrl;
	public ArrayList actions;
	public ResultContent content;

	public ResultItem(JSONObject o) {
		title = o.optString("title", "");
		summary = o.optString("summary", "");
		imageUrl = o.optString("imageUrl", "");
		actions = ActionItem.listOf(o.optJSONArray("actions"));
		content = new ResultContent(ListInfo.object(o, "content"));
	}

	/** The action flagged as default, else the first; null without actions. */
	public ActionItem getDefaultAction() {
		for (int i = 0; i < actions.size(); i++) {
			if (((ActionItem) actions.get(i)).isDefault) {
				return (ActionItem) actions.get(i);
			}
		}
		return actions.size() > 0 ? (ActionItem) actions.get(0) : null;
	}
}
