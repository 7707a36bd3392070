/*
 * Change-password form. It inflates the layout and gives the confirm button a listener that
 * carries both input fields and this view, then sets the header title. The request later reaches
 * the activity through this view's package-visible field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.ChangePasswordActivity;
import cn.ralrotra.client2022818.R;

public final class ChangePasswordView extends RelativeLayout {
	final ChangePasswordActivity activity;

	public ChangePasswordView(ChangePasswordActivity activity,
			Context context) {
		super(context);

		this.activity = activity;

		inflate(context, R.layout.change_password_form, this);

		EditText oldPasswordField = (EditText) findViewById(R.id.oldPasswordField);
		EditText newPasswordField = (EditText) findViewById(R.id.newPasswordField);
		TextView confirmButton = (TextView) findViewById(R.id.confirmButton);

		confirmButton.setOnClickListener(new ChangePasswordClickListener(this,
				activity, oldPasswordField, newPasswordField));

		activity.setHeaderTitle(getResources().getString(R.string.changepwd), null);
	}
}
