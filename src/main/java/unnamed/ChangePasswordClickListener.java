/*
 * Listener for the change-password confirm button. Each click starts a new thread running a
 * ChangePasswordRequest, which reads both fields and the view's activity through this listener's
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2022818.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordView view;
	final EditText oldPasswordField;
	final EditText newPasswordField;

	ChangePasswordClickListener(ChangePasswordView view,
			ChangePasswordActivity activity,
			EditText oldPasswordField, EditText newPasswordField) {
		this.view = view;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
	}

	public final void onClick(View view) {
		new Thread(new ChangePasswordRequest(this)).start();
	}
}
