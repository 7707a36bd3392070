package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Paging of a list answer: the number of pages (0 or 1: no more pages).
 */
public class PagingInfo implements Serializable {

	public int pageCount;

	public PagingInfo(JSONObject o) {
		pageCount = o.optInt("pageCount");
	}
}
