package unnamed;

import android.content.DialogInterface;

/**
 * Close button of the plain result dialog: the dialog closes itself.
 */
public final class ResultDialogCloseListener implements DialogInterface.OnClickListener {

	public ResultDialogCloseListener(ResultDialogRunnable owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
