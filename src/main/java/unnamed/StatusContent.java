/*
 * Reads a status card from JSON. Missing strings become empty strings, and a missing checked flag
 * becomes false.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The status card of a shake result (type 18).
 */
public class StatusContent implements Serializable {

	public String imageUrl;
	public String title;
	public boolean checked;
	public String description;
	public String extra;

	public StatusContent(JSONObject o) {
		imageUrl = o.optString("imageUrl", "");
		title = o.optString("title", "");
		checked = o.optBoolean("checked");
		description = o.optString("description", "");
		extra = o.optString("extra", "");
	}
}
