/*
 * Reports a cancelled result on the given PhoneGap activity for any dialog button, ignoring which
 * one was pressed; it does not finish the activity, so the result is only delivered once the
 * activity finishes elsewhere.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.PhoneGap;

/**
 * Dialog button handler that sets RESULT_CANCELED.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener
{
	private PhoneGap phoneGap;

	public CancelClickListener(PhoneGap phoneGap)
	{
		this.phoneGap = phoneGap;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		phoneGap.setResult(Activity.RESULT_CANCELED);
	}
}
