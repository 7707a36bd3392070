package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The home config (/content/Main): the menu groups, the menu bar's cells, the account switch and the banner. */
public class MainConfig extends ApiResponse {
	public ArrayList menuGroups = new ArrayList();
	public ArrayList menuItems;
	public boolean hideAccount;
	public Banner banner;

	public MainConfig(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		JSONArray a = o.optJSONArray("menuGroups");
		for (int i = 0; a != null && i < a.length(); i++) {
			menuGroups.add(new MenuGroup(a.getJSONObject(i)));
		}
		menuItems = ActionItem.listOf(o.optJSONArray("menuItems"));
		hideAccount = o.optBoolean("hideAccount");
		JSONObject b = o.optJSONObject("banner");
		if (b != null) {
			banner = new Banner();
			String color = b.optString("color", "");
			banner.color = color.length() == 0 ? 0 : Color.parseColor(color);
			banner.duration = b.optLong("duration");
			banner.iconUrl = b.optString("iconUrl", "");
			banner.items = ActionItem.listOf(b.optJSONArray("items"));
		}
	}

	/** The banner: background colour, how long it shows (ms), its icon and the actions its tap opens. */
	public static class Banner {
		public int color;
		public long duration;
		public String iconUrl;
		public ArrayList items;
	}
}
