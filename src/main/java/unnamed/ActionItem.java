/*
 * Describes one navigable action as plain fields, built from a JSON object, from the query of a
 * filled search URL, or empty. toParamString writes every field under the same keys the JSON
 * constructor reads, so copy() is a round trip through JSON text and yields a separate item.
 * listOf turns a JSON array into a list of items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.net.URLDecoder;

/**
 * The unit of navigation: what a list row, menu cell, link or status action opens (ActionLauncher).
 */
public class ActionItem implements Serializable {

	public int zoneId;
	public int actionId;
	public String sourceId = "";
	/**
	 * String fields default to "" rather than null. actionParam is concatenated raw after other
	 * query pairs in ApiFormLoadTask and AppLog, so it is either empty or a run of "&key=value"
	 * pairs like the one the search-URL constructor builds.
	 */
	public String actionParam = "";
	public int actionType;
	public int pageCount;
	public boolean keepHistory;
	public boolean logged;
	public String title = "";
	public String description = "";
	public String imageUrl = "";
	public String iconUrl = "";
	public boolean isDefault;
	public int viewType;
	public int pageType;
	public int displayStyle;
	public int displayType;
	public int displayMode;
	public int naviType;
	public String parentId = "";

	public ActionItem() {
	}

	public ActionItem(JSONObject o) {
		zoneId = o.optInt("zoneId");
		actionId = o.optInt("actionId");
		sourceId = o.optString("sourceId", "");
		actionParam = o.optString("actionParam", "");
		actionType = o.optInt("actionType");
		pageCount = o.optInt("pageCount");
		keepHistory = o.optBoolean("keepHistory");
		logged = o.optBoolean("logged");
		title = o.optString("title", "");
		description = o.optString("description", "");
		imageUrl = o.optString("imageUrl", "");
		iconUrl = o.optString("iconUrl", "");
		isDefault = o.optBoolean("isDefault");
		viewType = o.optInt("viewType");
		pageType = o.optInt("pageType");
		displayStyle = o.optInt("displayStyle");
		displayType = o.optInt("displayType");
		displayMode = o.optInt("displayMode");
		naviType = o.optInt("naviType");
		parentId = o.optString("parentId", "");
	}

	/**
	 * A list action from a filled search URL: ZID and ActionID become fields, the other pairs the
	 * action parameter.
	 */
	public ActionItem(LoadSource source) {
		actionType = 1;
		keepHistory = true;
		String query = source.url == null ? "" : source.url;
		// With no '?' the whole URL is treated as the query. Example:
		// "s?ZID=5&ActionID=7&Kw=a%20b" gives zoneId 5, actionId 7 and actionParam "&Kw=a%20b";
		// the other values stay URL-encoded.
		int start = query.indexOf('?');
		if (start >= 0) {
			query = query.substring(start + 1);
		}
		StringBuilder rest = new StringBuilder();
		for (String pair : query.split("&")) {
			// Skips the empty pieces left by "&&", by a trailing "&", or by a null URL, which
			// splits to one empty string.
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			// A ZID or ActionID value that fails to parse is logged. Because the continue is then
			// skipped, that pair is kept in actionParam like any other pair.
			try {
				if (key.equals("ZID")) {
					zoneId = Integer.parseInt(URLDecoder.decode(value, "UTF-8"));
					continue;
				}
				if (key.equals("ActionID")) {
					actionId = Integer.parseInt(URLDecoder.decode(value, "UTF-8"));
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each kept pair gets a leading "&", so actionParam can be appended straight after
			// another query pair.
			rest.append('&').append(pair);
		}
		actionParam = rest.toString();
	}

	public ActionItem copy() {
		try {
			// A JSONException here would mean toParamString produced text that cannot be parsed,
			// so it is rethrown unchecked.
			return new ActionItem(new JSONObject(toParamString()));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/** The item as JSON text, with the keys the parser reads. */
	public String toParamString() {
		JSONObject o = new JSONObject();
		try {
			o.put("zoneId", zoneId).put("actionId", actionId).put("sourceId", sourceId)
					.put("actionParam", actionParam).put("actionType", actionType)
					.put("pageCount", pageCount).put("keepHistory", keepHistory).put("logged", logged)
					.put("title", title).put("description", description).put("imageUrl", imageUrl)
					.put("iconUrl", iconUrl).put("isDefault", isDefault).put("viewType", viewType)
					.put("pageType", pageType).put("displayStyle", displayStyle)
					.put("displayType", displayType).put("displayMode", displayMode)
					.put("naviType", naviType).put("parentId", parentId);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return o.toString();
	}

	/** The ActionItems of a JSON list (missing list → empty). */
	public static java.util.ArrayList listOf(JSONArray a) {
		java.util.ArrayList list = new java.util.ArrayList();
		// Entries that are not JSON objects are skipped, so the list can be shorter than the
		// array.
		for (int i = 0; a != null && i < a.length(); ++i) {
			JSONObject o = a.optJSONObject(i);
			if (o != null) {
				list.add(new ActionItem(o));
			}
		}
		return list;
	}
}
