package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.PhoneGap;

/**
 * Confirms exit. It reports RESULT_OK and then shuts the app down.
 */
public final class ConfirmExitClickListener implements DialogInterface.OnClickListener
{
	private PhoneGap phoneGap;
	
	public ConfirmExitClickListener(PhoneGap phoneGap)
	{
		this.phoneGap = phoneGap;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.phoneGap.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitAll();
		// Nothing after this line runs, so setResult and exitAll must come before it.
		System.exit(0);
	}
}
