package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A named parameter of an action; in a form (ActionGroup.fields) also its label and row type.
 */
public class ActionParam implements Serializable {

	public String name = "";
	public String value = "";
	public String title = "";
	public int type;

	public ActionParam() {
	}

	public ActionParam(JSONObject o) {
		name = o.optString("name", "");
		value = o.optString("value", "");
		title = o.optString("title", "");
		type = o.optInt("type");
	}
}
