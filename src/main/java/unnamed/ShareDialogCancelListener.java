/*
 * A dialog click handler whose click runs no code for any button; the activity argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.ShareActivity;

public final class ShareDialogCancelListener implements DialogInterface.OnClickListener
{
	public ShareDialogCancelListener(ShareActivity activity)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
