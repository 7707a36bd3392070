package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A page of the weibo detail lists: the page number it holds and, once loaded, its rows.
 */
public final class Pagination implements Serializable {

	public Cursor cursor = new Cursor();

	public WeiboDetailData content;

	public Pagination() {
	}

	public Pagination(JSONObject o) {
		if (o != null && o.optJSONObject("cursor") != null) {
			cursor.page = o.optJSONObject("cursor").optInt("page");
		}
	}

	public static final class Cursor implements Serializable {
		public int page;
	}
}
