package unnamed;

import android.content.DialogInterface;

/**
 * "No" of the log-out question: the dialog closes and the login stays.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {

	private LogoutClickListener owner;

	public LogoutCancelListener(LogoutClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
