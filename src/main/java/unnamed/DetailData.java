/*
 * Parses a commodity detail object from JSON into four blocks and a recommendation list. Each
 * block object is created with its defaults up front, so a missing JSON key leaves empty strings
 * or null actions and buttons rather than a null block. Nested buttons go through Button.parse and
 * actions through CommentItem.parseAction, and both return null when their key is absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The commodity of a commodity detail page (page type 2). Its four blocks are never null.
 */
public final class DetailData implements Serializable {

	public Product product = new Product();

	public Shop shop = new Shop();

	public Tertiary tertiary = new Tertiary();

	public ImageSection imageSection = new ImageSection();

	public ArrayList<RecommendItem> recommendList = new ArrayList<RecommendItem>();

	public DetailData() {
	}

	/**
	 * A null object leaves every field at its default. Each block that is present overwrites only
	 * the keys it reads, and absent string keys become empty strings.
	 */
	public DetailData(JSONObject o) {
		if (o == null) {
			return;
		}
		JSONObject p = o.optJSONObject("product");
		if (p != null) {
			product.id = p.optString("id", "");
			JSONArray array = p.optJSONArray("images");
			// An absent or empty images array keeps the default of one empty entry, so images[0]
			// can always be read. Otherwise the array is replaced to match: three URLs give a
			// length-3 array.
			if (array != null && array.length() > 0) {
				product.images = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					product.images[i] = array.optString(i, "");
				}
			}
			product.name = p.optString("name", "");
			product.brand = p.optString("brand", "");
			product.category = p.optString("category", "");
			product.originalPrice = p.optString("originalPrice", "");
			product.sales = p.optString("sales", "");
			product.stock = p.optString("stock", "");
			product.tag = p.optString("tag", "");
			product.button = Button.parse(p.optJSONObject("button"));
			product.action = CommentItem.parseAction(p, "action");
		}
		JSONObject s = o.optJSONObject("shop");
		if (s != null) {
			shop.name = s.optString("name", "");
			shop.title = s.optString("title", "");
			shop.value = s.optString("value", "");
			shop.extra = s.optString("extra", "");
			shop.action = CommentItem.parseAction(s, "action");
		}
		JSONObject t = o.optJSONObject("tertiary");
		if (t != null) {
			tertiary.priceInfo = t.optString("priceInfo", "");
			tertiary.button = Button.parse(t.optJSONObject("button"));
			tertiary.action = CommentItem.parseAction(t, "action");
		}
		// The block is named i, so the loop below uses k as its index.
		JSONObject i = o.optJSONObject("imageSection");
		if (i != null) {
			imageSection.extraInfo = i.optString("extraInfo", "");
			imageSection.text = i.optString("text", "");
			imageSection.imageUrl = i.optString("imageUrl", "");
			imageSection.iconUrl = i.optString("iconUrl", "");
			imageSection.action = CommentItem.parseAction(i, "action");
		}
		// Each entry of recommendList becomes a RecommendItem, in order. An absent array leaves
		// the list empty.
		JSONArray array = o.optJSONArray("recommendList");
		for (int k = 0; array != null && k < array.length(); k++) {
			// optJSONObject yields null for an entry that is not an object, and that null is
			// passed to RecommendItem as is.
			recommendList.add(new RecommendItem(array.optJSONObject(k)));
		}
	}

	public static final class Product implements Serializable {
		public String id = "";
		// at least one entry; an empty first entry shows no main picture
		public String[] images = new String[] { "" };
		public String name = "";
		public String brand = "";
		public String category = "";
		public String originalPrice = "";
		public String sales = "";
		public String stock = "";
		public String tag = "";
		// null: no button
		public Button button;
		public ActionItem action;
	}

	public static final class Shop implements Serializable {
		public String name = "";
		// empty: the shop row is hidden
		public String title = "";
		public String value = "";
		public String extra = "";
		public ActionItem action;
	}

	public static final class Tertiary implements Serializable {
		public String priceInfo = "";
		public Button button;
		public ActionItem action;
	}

	public static final class ImageSection implements Serializable {
		public String extraInfo = "";
		// empty: the section is hidden
		public String text = "";
		public String imageUrl = "";
		// a bundled drawable's name or a picture URL
		public String iconUrl = "";
		public ActionItem action;
	}

	public static final class Button implements Serializable {
		public boolean visible;
		public boolean disabled;
		// 0, 1, 2: the three button backgrounds
		public int style;
		public String text = "";

		/**
		 * Returns null for an absent button object, so callers can tell "no button" apart from a
		 * hidden one. Absent flags read as false and an absent style reads as 0.
		 */
		static Button parse(JSONObject o) {
			if (o == null) {
				return null;
			}
			Button button = new Button();
			button.visible = o.optBoolean("visible");
			button.disabled = o.optBoolean("disabled");
			button.style = o.optInt("style");
			button.text = o.optString("text", "");
			return button;
		}
	}
}
