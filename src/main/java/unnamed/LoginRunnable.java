/*
 * Performs the login on a background thread. The URL carries the URL-encoded username plus
 * AppConfig's common parameters, the password is posted as the body, and the reply is parsed into
 * LoginResponse. On success it stores the login string globally and in the "login" preferences,
 * then returns RESULT_OK and finishes. Failures and exceptions are posted to the activity's
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2022818.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {

	final LoginClickListener clickListener;
	
	private String username;
	private String password;
	
	
	LoginRunnable(LoginClickListener loginClickListener, String username, String password) {
		clickListener = loginClickListener;
		this.username = username;
		this.password = password;
	}
	
	@Override
	public final void run() {
		try {
			LoginActivity activity = clickListener.formView.activity;
			
			// Encoding keeps reserved characters out of the query, e.g. the username "a b" is sent
			// as "a+b".
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + AppConfig.pageExtension + "?u=" + URLEncoder.encode(username) + AppConfig.getCommonParams(activity);
			
			// The password goes in the POST body, out of the URL that servers and proxies log.
			LoginResponse loginResponse = 
				new LoginResponse(HttpClient.post(activity, url, "p=" + URLEncoder.encode(password)));
			
			if (loginResponse.status.success) {
				// 更新全局登录串
				AppConfig.loginStr = loginResponse.loginStr;
				
				SharedPreferences prefs = clickListener.formView.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				
				editor.putString("loginstr", loginResponse.loginStr);
				editor.putString("username", this.username);
				// The "password" key is written as an empty value, so the typed password is not
				// kept in the preferences.
				editor.putString("password", "");
				editor.commit();
				
				clickListener.formView.activity.setResult(Activity.RESULT_OK);
				clickListener.formView.activity.finish();
			}
			else {
				// A rejected login is handed to the activity's handler as LoginFailurePost instead
				// of being handled on this thread.
				LoginActivity.getHandler(clickListener.formView.activity).post(new LoginFailurePost(this, loginResponse));
			}
		}
		catch (Exception e) {
			// Any exception, network or parsing, ends here and is reported through LoginErrorPost.
			LoginActivity.getHandler(clickListener.formView.activity).post(new LoginErrorPost(this, e));
		}
	}
	
}
