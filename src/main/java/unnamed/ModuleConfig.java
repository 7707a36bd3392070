package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One module of a module page: its type, its settings and its items.
 */
public class ModuleConfig implements Serializable {

	/** 1 slideshow, 2 gallery strip, 3 image grid, 4 list, 5 text cells, 6 images, 7 search, 8 custom block. */
	public int type;
	public String title;
	public int columnCount;
	public int imageShape;
	public boolean hideTitle;
	public int iconSizeType;
	public int styleType;
	public int dividerType;
	public int displayMode;
	public int textColor;
	public int focusTextColor;
	public int alignment;
	/** A list query with {zhuiword} where the typed word goes. */
	public String searchUrl;
	/** The bundled layout of a custom block. */
	public String layoutName;
	/** ModuleItem */
	public ArrayList items = new ArrayList();

	public ModuleConfig(JSONObject o) throws Exception {
		type = o.optInt("type");
		title = o.optString("title", "");
		columnCount = o.optInt("columnCount");
		imageShape = o.optInt("imageShape");
		hideTitle = o.optBoolean("hideTitle");
		iconSizeType = o.optInt("iconSizeType");
		styleType = o.optInt("styleType");
		dividerType = o.optInt("dividerType");
		displayMode = o.optInt("displayMode");
		textColor = ModulePageData.color(o, "textColor", 0xFF333333);
		focusTextColor = ModulePageData.color(o, "focusTextColor", 0xFFFF6600);
		alignment = o.optInt("alignment");
		searchUrl = o.optString("searchUrl", "");
		layoutName = o.optString("layoutName", "");
		JSONArray list = o.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new ModuleItem(list.getJSONObject(i)));
		}
	}
}
