/*
 * Retry handler of the detail error dialog. It shows the page's progress dialog again and then
 * starts the page's load task on a new thread. The task dismisses that dialog when the load
 * succeeds or throws.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class CommodityDetailErrorRetryListener implements DialogInterface.OnClickListener {
	private CommodityDetailErrorDialog dialog;

	CommodityDetailErrorRetryListener(CommodityDetailErrorDialog commodityDetailErrorDialog) {
		dialog = commodityDetailErrorDialog;
	}


	public final void onClick(DialogInterface arg0, int arg1) {
		CommodityDetailPageView.getProgressDialog(dialog.loadTask.view).show();
		(new Thread(CommodityDetailPageView.getLoadTask(dialog.loadTask.view))).start();
	}
}
