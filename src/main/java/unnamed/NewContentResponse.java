package unnamed;

import org.json.JSONObject;

/**
 * Answer of the new-content check: the newest id, how many items are newer than the client's, and
 * the newest one's text and target.
 */
public final class NewContentResponse extends ApiResponse {

	public String lastId = "0";
	public int newCount;
	public String content = "";
	public int zhuiType;
	public int zhuiId;

	public NewContentResponse(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		lastId = o.optString("lastId");
		if (lastId.equals("")) {
			lastId = "0";
		}
		newCount = o.optInt("newCount");
		content = o.optString("content");
		zhuiType = o.optInt("zhuiType");
		zhuiId = o.optInt("zhuiId");
	}
}
