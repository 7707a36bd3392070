package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A server answer whose common part is the status block; the answer classes extend it.
 */
public class ApiResponse implements Serializable {

	public ResponseStatus status = new ResponseStatus();

	protected ApiResponse() {
	}

	public ApiResponse(String json) throws Exception {
		JSONObject o = new JSONObject(json);
		JSONObject s = o.optJSONObject("status");
		if (s != null) {
			status = new ResponseStatus(s);
		}
	}
}
