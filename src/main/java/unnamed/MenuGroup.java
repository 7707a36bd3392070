package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A column of the home grid: its title and its actions (the tabs of the page it opens). */
public class MenuGroup implements Serializable {
	public String title;
	public ArrayList items;

	public MenuGroup(JSONObject o) {
		title = o.optString("title", "");
		items = ActionItem.listOf(o.optJSONArray("items"));
	}
}
