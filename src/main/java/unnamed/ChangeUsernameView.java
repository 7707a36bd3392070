/*
 * Change-username form. It inflates the layout and gives the confirm button a listener that
 * carries the password field, the new-name field and this view, then sets the header title. The
 * request later reaches the activity through this view's package-visible field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.ChangeUsernameActivity;
import cn.ralrotra.client2022818.R;

public final class ChangeUsernameView extends RelativeLayout {
	
	final ChangeUsernameActivity activity;

	public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
		inflate(context, R.layout.change_username_form, this);
		
		EditText passwordField = (EditText) findViewById(R.id.passwordField);
		EditText newUsernameField = (EditText) findViewById(R.id.newUsernameField);
		TextView confirmButton = (TextView) findViewById(R.id.confirmButton);
	    confirmButton.setOnClickListener(new ChangeUsernameClickListener(this, activity, passwordField, newUsernameField));
	    activity.setHeaderTitle(getResources().getString(R.string.change_username), null);
	}
}
