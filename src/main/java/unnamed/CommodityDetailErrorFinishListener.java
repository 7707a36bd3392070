/*
 * Cancel handler of the detail error dialog. It finishes the activity of the page view whose load
 * failed, reaching it through the dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class CommodityDetailErrorFinishListener implements DialogInterface.OnClickListener {
	private CommodityDetailErrorDialog dialog;

	CommodityDetailErrorFinishListener(CommodityDetailErrorDialog commodityDetailErrorDialog) {
		dialog = commodityDetailErrorDialog;
	}
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getActivity(this.dialog.loadTask.view).finish();
	}
}
