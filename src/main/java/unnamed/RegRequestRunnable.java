/*
 * Sends the registration request on a background thread and, on a successful status, signs the
 * user in locally. It parses the reply as a LoginResponse, stores the returned login string in
 * AppConfig and in the private login preferences, then finishes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2022818.RegActivity;

import java.net.URLEncoder;

final class RegRequestRunnable implements Runnable
{
	private RegSubmitClickListener submitListener;
	private String username;
	private String password;
	private String phone;
	private String email;
	
	RegRequestRunnable(RegSubmitClickListener submitListener, String username, String password, String phone, String email) {
		this.submitListener = submitListener;
		this.username = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	@Override
	public final void run() {
		try {
			RegActivity regActivity = submitListener.formView.regActivity;
			// Username and password are URL-encoded and always sent, followed by the common
			// parameters.
			String url = AppConfig.getBaseUrl(regActivity, "") + "/passport/UserReg." + AppConfig.pageExtension + "?UserName=" + (URLEncoder.encode(username) + "&PassWord=" + URLEncoder.encode(password)) + AppConfig.getCommonParams(regActivity);
			
			// Null or empty phone and email are left out of the query, so both are optional.
			if ((phone != null) && (!phone.equals("")))
				url = url + "&UserPhone=" + URLEncoder.encode(phone);
			
			if ((email != null) && (!email.equals("")))
				url = url + "&UserEmail=" + URLEncoder.encode(email);

			String json = HttpClient.request(regActivity, url, 0, false, true);
			LoginResponse response = new LoginResponse(json);
			
			// A non-success status does nothing, leaving the form open for another attempt.
			if (response.status.success)
			{
				AppConfig.loginStr = response.loginStr;
				SharedPreferences.Editor editor = regActivity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", username);
				// The password is saved as an empty string; only the username and login string are
				// kept.
				editor.putString("password", "");
				editor.commit();
				
				regActivity.setResult(Activity.RESULT_OK);
				regActivity.finish();
			}
		}
		catch (Exception e) {
			// Any failure in building, sending or parsing is only printed; the user sees no
			// message.
			e.printStackTrace();
		}
	}
}
