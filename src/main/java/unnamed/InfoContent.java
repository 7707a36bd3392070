package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The info card of a shake result (type 11).
 */
public class InfoContent implements Serializable {

	public String imageUrl;
	public String title;
	public String summary;

	public InfoContent(JSONObject o) {
		imageUrl = o.optString("imageUrl", "");
		title = o.optString("title", "");
		summary = o.optString("summary", "");
	}
}
