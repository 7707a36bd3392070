/*
 * Posted to the page view's handler when the detail load throws. It shows the exception message in
 * a dialog. Retry shows the progress dialog again and restarts the load, and cancel finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class CommodityDetailErrorDialog implements Runnable {
	private Exception error;
	final CommodityDetailLoadTask loadTask;

	CommodityDetailErrorDialog(CommodityDetailLoadTask commodityDetailLoadTask, Exception exception) {
		loadTask = commodityDetailLoadTask;
		this.error = exception;
	}

	public final void run() {
		try {
			(new AlertDialog.Builder(
					CommodityDetailPageView.getActivity(loadTask.view)))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.app_opentitle)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.app_retry,
							new CommodityDetailErrorRetryListener(this))
					.setNegativeButton(R.string.app_cancel,
							new CommodityDetailErrorFinishListener(this)).show();
		} catch (Exception exception) {
			// If the dialog cannot be shown, the exception is only printed.
			exception.printStackTrace();
		}
	}
}
