/*
 * Builds the user info panel. It inflates the layout, sets the activity's header title, and fills
 * the name and password rows from the "login" preferences. The exit text is relabeled when no
 * login string is saved. A LogoutClickListener given that string decides which dialog a tap opens.
 * The activity field is package-visible so those listeners can reach it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.UserInfoActivity;

/**
 * 用户信息面板
 */
public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity activity, Context context) {
		super(context);

		this.activity = activity;

		// Inflation must come before the findViewById calls below.
		inflate(context, R.layout.userinfo, this);
		activity.setHeaderTitle(getResources()
				.getString(R.string.title_activity_user_info), null);

		SharedPreferences sp = this.activity.getSharedPreferences(
				"login", Context.MODE_PRIVATE);
		// Missing keys default to empty strings, so the rows always get text.
		String username = sp.getString("username", "");
		String password = sp.getString("password", "");

		((TextView) findViewById(R.id.userinfo_name_textview))
				.setText(activity.getString(R.string.userinfo_username)
						+ "："
						+ username);

		// An empty saved password is shown as the "unknown" string instead.
		password = password.equals("") ? activity
				.getString(R.string.userinfo_unknown) : password;

		((TextView) findViewById(R.id.userinfo_password_textview))
				.setText(activity.getString(R.string.userinfo_password)
						+ "："
						+ password);

		TextView exitTextView = (TextView) findViewById(R.id.userinfo_logout_textview);

		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"login", Context.MODE_PRIVATE);
		// Read once here and passed to the listener, so the dialog choice is fixed when the panel
		// is built.
		String loginStr = sharedPreferences.getString("loginstr", "");

		// The label is replaced only when logged out; otherwise it keeps the text from the layout.
		if (loginStr.equals("")) {
			exitTextView.setText(getResources().getString(R.string.exit_login));
		}

		exitTextView.setOnClickListener(new LogoutClickListener(this, activity,
				loginStr));
	}// UserInfoView() end
}
