package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A place on the map: position in decimal degrees as text ("" = none) and the place card's details.
 */
public class MapInfo implements Serializable {

	public String latitude;
	public String longitude;
	public String title;
	public String address;
	public String price;
	public String phone;
	public String image;

	public MapInfo(JSONObject o) {
		latitude = o.optString("latitude", "");
		longitude = o.optString("longitude", "");
		title = o.optString("title", "");
		address = o.optString("address", "");
		price = o.optString("price", "");
		phone = o.optString("phone", "");
		image = o.optString("image", "");
	}
}
