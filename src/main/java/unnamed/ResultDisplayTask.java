/*
 * Shows an API response to the user on the handler's activity. When the response status has no
 * actions, a plain alert shows the status message with an OK button handled by
 * ResultDialogListener. Otherwise the first action goes to AlertDialogActivity along with the
 * message, the success flag and the action's navigation type. That activity is started for a
 * result with request code 60234.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDisplayTask implements Runnable {
	final ActionResultHandler host;
	final ApiResponse result;

	ResultDisplayTask(ActionResultHandler host, ApiResponse result) {
		this.host = host;
		this.result = result;
	}

	@SuppressWarnings("unchecked")
	public final void run() {
		// A null action list counts as empty and leads to the plain alert.
		if (this.result.status.actions == null || this.result.status.actions.size() <= 0) {
			new AlertDialog.Builder(this.host.activity)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.dialog_title_reminder)
					.setMessage(this.result.status.message)
					.setNegativeButton(R.string.dialog_button_ok,
							new ResultDialogListener(this))
					.show();
		} else {
			Intent i = new Intent(host.activity, AlertDialogActivity.class);
			i.putExtra("ReturnCode", result.status.message);
			i.putExtra("Status", result.status.success);
			// Only the first action is forwarded; any later actions in the status are not passed
			// on.
			i.putExtra("UIControl", ((ActionItem) result.status.actions.get(0)).naviType);
			// The cast to Serializable requires the stored action object to be serializable, or it
			// throws ClassCastException.
			i.putExtra("ActionItem", (Serializable) result.status.actions.get(0));
			// The result comes back to the activity's onActivityResult under request code 60234.
			host.activity.startActivityForResult(i, 60234);
		}// if - else end
	}
}// class end
