/*
 * Builds the registration form. It inflates its layout, passes the four input fields and the
 * submit view to RegSubmitClickListener and sets the header title. The listener reaches the
 * activity back through this view's regActivity field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.RegActivity;

public final class RegFormView extends RelativeLayout
{
	final RegActivity regActivity;

	public RegFormView(RegActivity a, Context c)
	{
		super(c);
		this.regActivity = a;
		inflate(c, R.layout.reg_form, this);

		EditText editText1 = (EditText)findViewById(R.id.editText1);
		EditText editText2 = (EditText)findViewById(R.id.editText2);
		EditText editText3 = (EditText)findViewById(R.id.editText3);
		EditText editText4 = (EditText)findViewById(R.id.editText4);
		TextView button1 = (TextView)findViewById(R.id.regsubmit);
		
		// Argument order decides which field is read as username, password, phone and email.
		button1.setOnClickListener(new RegSubmitClickListener(this, regActivity, editText1, editText2, editText3, editText4));
		regActivity.setHeaderTitle(getResources().getString(R.string.reg), null);
	}
}
