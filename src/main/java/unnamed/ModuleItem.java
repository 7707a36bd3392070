/*
 * Parses one module item from JSON: its texts and images, its load source and its actions. Missing
 * strings become "", and a missing "source" object still yields a LoadSource with an empty URL and
 * no content.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a module: what it shows and the actions it opens.
 */
public class ModuleItem implements Serializable {

	public String title;
	public String subtitle;
	public String hint;
	public String iconUrl;
	public String imageUrl;
	public LoadSource source;
	/** ActionItem; the isDefault one (else the first) opens on a tap. */
	public ArrayList actions = new ArrayList();
	public boolean focus;

	public ModuleItem(JSONObject o) throws Exception {
		title = o.optString("title", "");
		subtitle = o.optString("subtitle", "");
		hint = o.optString("hint", "");
		iconUrl = o.optString("iconUrl", "");
		imageUrl = o.optString("imageUrl", "");
		focus = o.optBoolean("focus");
		JSONObject s = o.optJSONObject("source");
		source = new LoadSource(s == null ? "" : s.optString("url", ""));
		if (s != null) {
			source.type = s.optInt("type");
			JSONObject c = s.optJSONObject("content");
			if (c != null) {
				// Content and Thumbnail exist only when their JSON objects do, so readers must
				// null-check source.content and source.content.thumbnail.
				source.content = new LoadSource.Content();
				source.content.imageUrl = c.optString("imageUrl", "");
				JSONObject t = c.optJSONObject("thumbnail");
				if (t != null) {
					source.content.thumbnail = new LoadSource.Thumbnail();
					source.content.thumbnail.url = t.optString("url", "");
				}
			}
		}
		JSONArray list = o.optJSONArray("actions");
		// A non-object entry in "actions" makes getJSONObject throw, so the whole item fails to
		// parse.
		for (int i = 0; list != null && i < list.length(); i++) {
			actions.add(new ActionItem(list.getJSONObject(i)));
		}
	}
}
