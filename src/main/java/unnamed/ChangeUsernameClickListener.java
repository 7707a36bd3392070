/*
 * Listener for the change-username confirm button. Each click starts a new thread running a
 * ChangeUsernameRequest, which reads both fields and the view's activity through this listener's
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2022818.ChangeUsernameActivity;

final class ChangeUsernameClickListener implements View.OnClickListener {
	
	final ChangeUsernameView view;
	final EditText passwordField;
	final EditText newUsernameField;

	ChangeUsernameClickListener(ChangeUsernameView view, ChangeUsernameActivity activity, EditText passwordField, EditText newUsernameField) {
		this.view = view;
		this.passwordField = passwordField;
		this.newUsernameField = newUsernameField;
	}
	
	public final void onClick(View view) {
		new Thread(new ChangeUsernameRequest(this)).start();
	}
}
