/*
 * Holds a person page's name, avatar URL and description, each "" unless the JSON sets it.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The person of a person page (page type 301).
 */
public final class PersonDetailData implements Serializable {

	public String name = "";

	public String avatarUrl = "";

	public String description = "";

	public PersonDetailData() {
	}

	public PersonDetailData(JSONObject o) {
		// A null object leaves all three fields at "".
		if (o == null) {
			return;
		}
		name = o.optString("name", "");
		avatarUrl = o.optString("avatarUrl", "");
		description = o.optString("description", "");
	}
}
