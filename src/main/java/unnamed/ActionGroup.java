package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An API form / action group: the action to load, the actions offered (items[0] submits) and the
 * form fields.
 */
public class ActionGroup extends ApiResponse {

	public ActionItem target;
	public ArrayList items = new ArrayList();
	public ArrayList fields = new ArrayList();

	public ActionGroup(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		JSONObject t = o.optJSONObject("target");
		if (t != null) {
			target = new ActionItem(t);
		}
		items = ActionItem.listOf(o.optJSONArray("items"));
		JSONArray f = o.optJSONArray("fields");
		for (int i = 0; f != null && i < f.length(); ++i) {
			fields.add(new ActionParam(f.getJSONObject(i)));
		}
	}
}
