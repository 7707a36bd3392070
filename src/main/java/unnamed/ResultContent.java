package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The content parts of a result: the shake cards (info, post, status) and the map place.
 */
public class ResultContent implements Serializable {

	public InfoContent info;
	public PostContent post;
	public StatusContent status;
	public MapInfo mapInfo;

	public ResultContent(JSONObject o) {
		info = new InfoContent(ListInfo.object(o, "info"));
		post = new PostContent(ListInfo.object(o, "post"));
		status = new StatusContent(ListInfo.object(o, "status"));
		mapInfo = new MapInfo(ListInfo.object(o, "mapInfo"));
	}
}
