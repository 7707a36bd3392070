package unnamed;

import org.json.JSONObject;

/**
 * Answer of the update check: a successful status means a newer version, described here.
 */
public final class UpdateResult extends ApiResponse {

	public String version = "";
	public String size = "";
	public String downloadUrl = "";

	public UpdateResult(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		version = o.optString("version");
		size = o.optString("size");
		downloadUrl = o.optString("downloadUrl");
	}
}
