package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An image of a list; its id is the ParentID that asks for its children.
 */
public class ImageItem implements Serializable {

	public String id;
	public String imageUrl;

	public ImageItem(JSONObject o) {
		id = o.optString("id", "");
		imageUrl = o.optString("imageUrl", "");
	}
}
