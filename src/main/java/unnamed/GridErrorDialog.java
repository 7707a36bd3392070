/*
 * Posted by GridLoadTask after a load throws; shows an alert with the exception's message, where
 * Retry reruns the load and Cancel finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListGridView;

final class GridErrorDialog implements Runnable {
	final GridLoadTask owner;

	private Exception error;

	GridErrorDialog(final GridLoadTask task, Exception error) {
		this.owner = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception from building or showing the alert is swallowed, so in that case no dialog
		// appears.
		try {
			(new AlertDialog.Builder(CListGridView.getActivity(this.owner.grid)))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.app_opentitle)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.app_retry,
							new GridRetryListener(this))
					.setNegativeButton(R.string.app_cancel,
							new GridErrorCancelListener(this)).show();
		} catch (Exception e) {
		}
	}
}
