/*
 * On confirming logout, clears the in-memory login string and the saved login, username and
 * password in the "login" preferences. It then sets the activity result to 1, resets TSID and
 * haveSend in the app's default preferences file, and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * 注销登录，确认
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private LogoutClickListener owner;

	LogoutConfirmListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		AppConfig.loginStr = "";

		SharedPreferences.Editor editor = this.owner.view.activity
				.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the cleared values are stored before the activity
		// closes.
		editor.commit();

		// Set before finish so the calling activity receives result code 1.
		this.owner.view.activity.setResult(1);

		Context baseContext = this.owner.view.activity.getBaseContext();

		// PrefsHelper is given the application's default-named preferences file rather than the
		// "login" file cleared above.
		PrefsHelper tsid = new PrefsHelper(baseContext.getSharedPreferences(
				"cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE));
		tsid.putString("TSID", "");
		tsid.putBoolean("haveSend", false);

		this.owner.view.activity.finish();
		return;
	}// onClick() end
}
