/*
 * Reads and trims the four registration fields on submit and starts RegRequestRunnable on a new
 * thread. The formView field is how that runnable reaches the activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2022818.RegActivity;

final class RegSubmitClickListener implements View.OnClickListener
{
	final RegFormView formView;
	private EditText usernameField;
	private EditText passwordField;
	private EditText phoneField;
	private EditText emailField;
	
	RegSubmitClickListener(RegFormView formView, RegActivity regActivity, EditText usernameField,
			EditText passwordField, EditText phoneField, EditText emailField) {
		super();
		
		this.formView = formView;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
		this.phoneField = phoneField;
		this.emailField = emailField;
	}

	@Override
	public final void onClick(View v) {
		String username = this.usernameField.getText().toString().trim();
		String password = this.passwordField.getText().toString().trim();
		String phone = this.phoneField.getText().toString().trim();
		String email = this.emailField.getText().toString().trim();
		
		// An empty username or password after trimming ignores the tap, e.g. a username of three
		// spaces trims to empty; phone and email may be empty.
		if ((username == null) || (password == null) || (username.equals("")) || (password.equals("")))
			return;
		
		new Thread(new RegRequestRunnable(this, username, password, phone, email)).start();
	}
}
