package unnamed;

import org.json.JSONObject;

/**
 * Answer of the automatic device registration: the login string and the generated account.
 */
public final class RegisterResponse extends LoginResponse {

	public String username = "";
	public String password = "";

	public RegisterResponse(String json) throws Exception {
		super(json);
		JSONObject o = new JSONObject(json);
		username = o.optString("username");
		password = o.optString("password");
	}
}
