/*
 * Dismisses the dialog it is attached to, whichever button fires it; the runnable passed in plays
 * no part.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the shake error dialog.
 */
public final class ShakeErrorNegativeListener implements DialogInterface.OnClickListener {

	public ShakeErrorNegativeListener(ShakeErrorDialogRunnable runnable) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
