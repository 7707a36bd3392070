/*
 * Runs the password change off the main thread. It reads both fields, builds a GET URL, parses the
 * reply as an ApiResponse and posts the server's message to the activity's handler. On success it
 * blanks the saved password and closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2022818.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest implements Runnable {

	final ChangePasswordClickListener listener;

	ChangePasswordRequest(ChangePasswordClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			String oldPassword = this.listener.oldPasswordField.getText()
					.toString();
			String newPassword = this.listener.newPasswordField.getText()
					.toString();

			ChangePasswordActivity activity = this.listener.view.activity;

			// Both passwords are URL-encoded into the query string, followed by the shared
			// parameters from AppConfig.getCommonParams.
			String URL = AppConfig.getBaseUrl(activity, "")
					+ "/passport/UserPswEdit." + AppConfig.pageExtension + "?"
					+ "OldPassWord=" + URLEncoder.encode(oldPassword) + "&"
					+ "NewPassWord=" + URLEncoder.encode(newPassword)
					+ AppConfig.getCommonParams(activity);

			String response = HttpClient.request(activity, URL, 0, false, true);
			ApiResponse result = new ApiResponse(response);

			final String msg = result.status.message;

			// The server's message is shown on the UI thread whether or not the change succeeded.
			ChangePasswordActivity.getHandler(this.listener.view.activity).post(
					new ChangePasswordMessageTask(this, msg));

			// On success the stored password in the login preferences is set to an empty string
			// and committed, and only then is the activity finished.
			if (result.status.success) {
				SharedPreferences loginSP = this.listener.view.activity
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = loginSP.edit();
				editor.putString("password", "");
				editor.commit();
				this.listener.view.activity.finish();
			}

		} catch (Exception e) {
			// Any failure, from the network call to parsing, is posted to the UI thread as an
			// error task instead of escaping this worker thread.
			ChangePasswordActivity.getHandler(this.listener.view.activity).post(
					new ChangePasswordErrorTask(this, e));
		}
	}
}
