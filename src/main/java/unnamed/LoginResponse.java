package unnamed;

import org.json.JSONObject;

/**
 * Answer of the login, registration and user-name calls: the status and the new login string.
 */
public class LoginResponse extends ApiResponse {

	public String loginStr = "";

	public LoginResponse(String json) throws Exception {
		super(json);
		loginStr = new JSONObject(json).optString("loginStr");
	}
}
