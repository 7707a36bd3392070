/*
 * Login button handler. It trims both fields and returns silently if either is empty; otherwise it
 * runs LoginRunnable on a new thread so the network call stays off the UI thread. The activity
 * argument is not kept, because LoginRunnable reaches it through formView.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2022818.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
		
	final LoginFormView formView;
	
	private EditText usernameField;
	private EditText passwordField;
	
	
	LoginClickListener(LoginFormView formView, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.formView = formView;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}
	
	@Override
	public final void onClick(View v) {
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		
		// Input made only of whitespace trims to "" and is ignored without any message.
		if (username == null || password == null || username.equals("") || password.equals("")) {
			return;
		}
		
		Thread thread = new Thread(new LoginRunnable(this, username, password));

		thread.start();
	}
	
}
