/*
 * Runs the username change off the main thread. It reads the password and the new name, builds a
 * GET URL, parses the reply as a LoginResponse and posts the server's message to the activity's
 * handler. On success it stores the returned login string and the new name, then closes the
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2022818.ChangeUsernameActivity;

import java.net.URLEncoder;

final class ChangeUsernameRequest implements Runnable {

	final ChangeUsernameClickListener listener;

	ChangeUsernameRequest(ChangeUsernameClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			String password = this.listener.passwordField.getText().toString();
			String newUsername = this.listener.newUsernameField.getText().toString();

			ChangeUsernameActivity activity = this.listener.view.activity;
			
			// The password and the new name are URL-encoded into the query string, followed by the
			// shared parameters from AppConfig.getCommonParams.
			String URL = AppConfig
					.getBaseUrl(activity, "")
					+ "/passport/UserNameEdit."
					+ AppConfig.pageExtension
					+ "?"
					+ "PassWord="
					+ URLEncoder.encode(password)
					+ "&"
					+ "NewUserName="
					+ URLEncoder.encode(newUsername)
					+ AppConfig.getCommonParams(activity);

			String response = HttpClient.request(activity, URL, 0, false, true);
			LoginResponse result = new LoginResponse(response);
			
			final String msg = result.status.message;

			// The message is posted to the UI thread whether or not the change succeeded.
			ChangeUsernameActivity.getHandler(this.listener.view.activity).post(new ChangeUsernameMessageTask(this, msg));

			if (result.status.success) {
				// The new login string updates the in-memory AppConfig.loginStr first, then is
				// committed to the login preferences together with the new username, before the
				// activity is finished.
				AppConfig.loginStr = result.loginStr;
				SharedPreferences loginSP = this.listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = loginSP.edit();
				editor.putString("loginstr", result.loginStr);
				editor.putString("username", newUsername);
				editor.commit();
				this.listener.view.activity.finish();
			}

		} catch (Exception e) {
			// Any failure is posted to the UI thread as an error task instead of escaping this
			// worker thread.
			ChangeUsernameActivity.getHandler(this.listener.view.activity).post(
					new ChangeUsernameErrorTask(this, e));
		}
	}
}
