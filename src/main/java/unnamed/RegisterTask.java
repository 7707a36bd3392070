/*
 * Registers an account automatically in the background, then on the UI thread stores the returned
 * login details and reloads the main screen. doInBackground builds the registration URL, sends it
 * and parses the reply into a RegisterResponse, keeping success and message in fields that
 * onPostExecute reads afterward.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.main;

public final class RegisterTask extends AsyncTask {
	private boolean success = false;
	public RegisterTask(final Context context){
		this.context = context;
	}
	@Override
	protected final Object doInBackground(final Object... arg0) {
		try {
			String reg = AppConfig.getBaseUrl(context, "") + "/passport/UserRegAuto." 
					+ AppConfig.pageExtension + "?DevName=" 
					+ context.getString(R.string.zhui_ClientType) 
					+ AppConfig.getCommonParams(context);
			
			String result = HttpClient.request(context, reg, 0, false, true);
			response = new RegisterResponse(result);
			this.success = response.status.success;
			this.title = response.status.message;
		} catch (Exception e) {
			// On any failure success stays false, so onPostExecute skips all storing and reloading
			// and response is never read.
			e.printStackTrace();
		}
		return success;
	}
	
	@Override
	protected final void onPostExecute(final Object result) {
		if(success){
			AppConfig.loginStr = response.loginStr;
			final String password = response.password;
			if(context.getString(R.string.zhui_login).equals("")){
				new AlertDialog.Builder(context)
					.setIcon(R.drawable.ic_audio_mic_small)
					.setTitle(title)
					.setMessage(context.getString(R.string.zhui_pwd_save) + "：\n\n"
							+ context.getString(R.string.zhui_username) + "：" + response.username + "\n"
							+ context.getString(R.string.zhui_password) + "：" + password
							+ "\n\n" + context.getString(R.string.zhui_login_tip))
					.show();
			}
		 	// Login string, username and password are written with commit, which is synchronous,
		 	// so they are on disk before registered is set and the main screen reloads.
		 	SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		 	SharedPreferences.Editor editor = sp.edit();
		 	editor.putString("loginstr", response.loginStr);
		 	editor.putString("username", response.username);
		 	editor.putString("password", password);
		 	editor.commit();
			main.registered = true;
			AppLog.debug("reg success");
			main.reload(context);
		}
		super.onPostExecute(result);
	}
	private RegisterResponse response;
	private String title;
	private Context context;
}
