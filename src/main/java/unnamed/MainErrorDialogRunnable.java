/*
 * Shows, on the UI thread, the dialog for a failed home config load: Retry hands control to
 * RetryClickListener, Cancel goes to ExitClickListener, and the back key cannot dismiss it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;

/**
 * The home screen's load-error dialog: Retry loads again, Cancel leaves the app.
 */
public final class MainErrorDialogRunnable implements Runnable {
	public MainErrorDialogRunnable(final RefreshTask parent, final Exception error){
		this.parent = parent;
		this.error = error;
	}
	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(parent.activity)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.app_opentitle)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.app_retry, new RetryClickListener(this))
					.setNegativeButton(R.string.app_cancel, new ExitClickListener(parent.activity))
					.setCancelable(false)
					.show();
		} catch (Exception e) {
			// Any exception while building or showing the dialog is only printed, so no dialog
			// appears.
			e.printStackTrace();
		}
	}
	final RefreshTask parent;
	private Exception error;
}
