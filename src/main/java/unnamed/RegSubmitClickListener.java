package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2022818.RegActivity;

/**
 * Reads the form on submit and sends the registration off the UI thread.
 */
final class RegSubmitClickListener implements View.OnClickListener
{
	final RegFormView formView;
	private EditText usernameField;
	private EditText passwordField;
	private EditText phoneField;
	private EditText emailField;
	
	RegSubmitClickListener(RegFormView pRegFormView, RegActivity regActivity, EditText usernameField,
			EditText passwordField, EditText phoneField, EditText emailField) {
		super();
		
		formView = pRegFormView;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
		this.phoneField = phoneField;
		this.emailField = emailField;
	}

	@Override
	public final void onClick(View paramView) {
		String str1 = this.usernameField.getText().toString().trim();
		String str2 = this.passwordField.getText().toString().trim();
		String str3 = this.phoneField.getText().toString().trim();
		String str4 = this.emailField.getText().toString().trim();
		
		// Username and password are required, so an empty value after trimming ignores the tap.
		// Phone and email may be empty.
		if ((str1 == null) || (str2 == null) || (str1.equals("")) || (str2.equals("")))
			return;
		
		// The network request must not run on the main thread.
		new Thread(new RegRequestRunnable(this, str1, str2, str3, str4)).start();
	}
}
