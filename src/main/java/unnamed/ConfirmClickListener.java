/*
 * Builds an intent for the main activity that carries the six payload fields as extras. It starts
 * that activity from the alert, then finishes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.AlarmAlert;
import cn.ralrotra.client2022818.main;

/**
 * "View" of the new-content alert: opens the app with the notification's data, then closes the
 * alert.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

	private AlarmAlert activity;
	private NotificationPayload payload;

	public ConfirmClickListener(AlarmAlert activity, NotificationPayload payload) {
		this.activity = activity;
		this.payload = payload;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, main.class);
		// NEW_TASK with CLEAR_TOP brings an existing main activity to the front and clears the
		// activities above it, instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("SCID", payload.scId);
		intent.putExtra("SoftID", payload.softId);
		intent.putExtra("NewLastID", payload.newLastId);
		intent.putExtra("NewContent", payload.newContent);
		intent.putExtra("ZhuiType", payload.zhuiType);
		intent.putExtra("ZhuiID", payload.zhuiId);
		activity.startActivity(intent);
		// Finishing after startActivity closes the alert once the main screen has been launched.
		activity.finish();
	}
}
