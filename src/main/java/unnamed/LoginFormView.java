/*
 * Builds the login screen by inflating login_form into this layout. It wires the login button to a
 * LoginClickListener that holds both text fields, and sets the activity header to the login text.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.LoginActivity;
import cn.ralrotra.client2022818.R;

public final class LoginFormView extends RelativeLayout {

	/**
	 * Kept package-visible so that LoginRunnable can reach the activity through
	 * LoginClickListener.formView.
	 */
	final LoginActivity activity;
	
	public LoginFormView(LoginActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
		
		// The inflate must come before the findViewById calls, which search the views it adds.
		inflate(context, R.layout.login_form, this);
		
		EditText usernameField = (EditText)findViewById(R.id.usernameField);
		EditText passwordField = (EditText)findViewById(R.id.passwordField);
		TextView loginButton = (TextView)findViewById(R.id.loginButton);
		
		loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
		
		// 初始化文字
		activity.setHeaderTitle(getResources().getString(R.string.login_text), null);
	}
	
}
