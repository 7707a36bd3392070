package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status block of every server answer: flag, message, title, the actions offered, and whether
 * a retry row makes sense.
 */
public class ActionCallback2 implements Serializable {

	public boolean success;
	public String message = "";
	public String title = "";
	public boolean noRetry;
	public ArrayList actions = new ArrayList();

	public ActionCallback2() {
	}

	public ActionCallback2(JSONObject o) {
		success = o.optBoolean("success");
		message = o.optString("message", "");
		title = o.optString("title", "");
		noRetry = o.optBoolean("noRetry");
		actions = ActionItem.listOf(o.optJSONArray("actions"));
	}
}
