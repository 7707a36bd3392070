package unnamed;

import android.content.DialogInterface;

/**
 * "Later" of the log-in dialog: the dialog closes and the screen stays.
 */
public final class LoginLaterListener implements DialogInterface.OnClickListener {

	private LogoutClickListener owner;

	public LoginLaterListener(LogoutClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
