package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of /content/ModulePage: the status, and either an HTML page or the page's modules.
 */
public class ModulePageData implements Serializable {

	public ResponseStatus status;
	/** "" shows the modules; any other text is shown as a web page. */
	public String html;
	/** ARGB; 0 keeps the current background. */
	public int backgroundColor;
	public String backgroundImage;
	/** ModuleConfig, in display order. */
	public ArrayList modules = new ArrayList();

	public ModulePageData(String json) throws Exception {
		JSONObject o = new JSONObject(json);
		status = new ResponseStatus(o.getJSONObject("status"));
		html = o.optString("html", "");
		backgroundColor = color(o, "backgroundColor", 0);
		backgroundImage = o.optString("backgroundImage", "");
		JSONArray list = o.optJSONArray("modules");
		for (int i = 0; list != null && i < list.length(); i++) {
			modules.add(new ModuleConfig(list.getJSONObject(i)));
		}
	}

	/** A "#RRGGBB" value, or the default when the key is missing or "". */
	static int color(JSONObject o, String key, int defaultColor) {
		String s = o.optString(key, "");
		return s.equals("") ? defaultColor : Color.parseColor(s);
	}
}
