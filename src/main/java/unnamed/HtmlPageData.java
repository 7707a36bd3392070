/*
 * Reads the server JSON in two passes. The ApiResponse superclass constructor handles its shared
 * fields first, then this class reads the html text and a body that has up to three optional
 * parts.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's answer for a detail or HTML page: the status, the page text, and the structured parts.
 */
public class HtmlPageData extends ApiResponse {
	
	public String html;
	public Body body;
	
	public HtmlPageData(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		html = o.optString("html", "");
		body = new Body(o.optJSONObject("body"));
	}
	
	public static class Body implements Serializable {
		
		public WeiboDetailData weibo;
		public DetailData content;
		public PersonDetailData layout;
		
		/**
		 * Each part is built only when its key holds an object. A missing body or part leaves that
		 * field null, so callers must check it before use.
		 */
		public Body(JSONObject o) throws Exception {
			if (o == null) {
				return;
			}
			if (o.optJSONObject("weibo") != null) {
				weibo = new WeiboDetailData(o.getJSONObject("weibo"));
			}
			if (o.optJSONObject("content") != null) {
				content = new DetailData(o.getJSONObject("content"));
			}
			if (o.optJSONObject("layout") != null) {
				layout = new PersonDetailData(o.getJSONObject("layout"));
			}
		}
		
	}
	
}
