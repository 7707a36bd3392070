/*
 * Finishes the alert activity without starting anything. The confirm button, by contrast, opens
 * the main screen first.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.AlarmAlert;

/**
 * "Dismiss" of the new-content alert: closes it.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

	private AlarmAlert activity;

	public DismissClickListener(AlarmAlert activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
