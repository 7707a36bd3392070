/*
 * Dialog click listener that ignores both the activity it is built with and every click it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(BaseActivity activity) {
		
	}
	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
