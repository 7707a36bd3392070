package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.PhoneGap;

/**
 * Dialog button handler that sets result code 0 (RESULT_CANCELED).
 */
public final class CancelClickListener implements DialogInterface.OnClickListener
{
	private PhoneGap phoneGap;

	public CancelClickListener(PhoneGap phoneGap)
	{
		this.phoneGap = phoneGap;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		phoneGap.setResult(0);
	}
}
