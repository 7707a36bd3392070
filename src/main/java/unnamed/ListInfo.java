package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a content list (/content/List): header text, paging, channels (ActionItem), result items and
 * image items.
 */
public class ListInfo extends ApiResponse {

	public String header = "";
	public PagingInfo paging;
	public ArrayList channels;
	public ArrayList resultItems = new ArrayList();
	public ArrayList imageItems = new ArrayList();

	public ListInfo(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		header = o.optString("header", "");
		paging = new PagingInfo(object(o, "paging"));
		channels = ActionItem.listOf(o.optJSONArray("channels"));
		JSONArray a = o.optJSONArray("resultItems");
		for (int i = 0; a != null && i < a.length(); ++i) {
			resultItems.add(new ResultItem(a.getJSONObject(i)));
		}
		a = o.optJSONArray("imageItems");
		for (int i = 0; a != null && i < a.length(); ++i) {
			imageItems.add(new ImageItem(a.getJSONObject(i)));
		}
	}

	/** The named object, or an empty one. */
	static JSONObject object(JSONObject o, String name) {
		JSONObject v = o.optJSONObject(name);
		return v == null ? new JSONObject() : v;
	}
}
