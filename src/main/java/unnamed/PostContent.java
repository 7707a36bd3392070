package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The post card of a shake result (types 12 and 19).
 */
public class PostContent implements Serializable {

	public String avatarUrl;
	public String author;
	public String text;
	public String imageUrl;

	public PostContent(JSONObject o) {
		avatarUrl = o.optString("avatarUrl", "");
		author = o.optString("author", "");
		text = o.optString("text", "");
		imageUrl = o.optString("imageUrl", "");
	}
}
