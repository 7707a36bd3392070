/*
 * Handles Retry in the grid's load-error dialog. It shows the grid's progress dialog again and
 * starts the same load task on a new thread, leaving the page and request unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CListGridView;

final class GridRetryListener implements DialogInterface.OnClickListener {
	private GridErrorDialog owner;

	GridRetryListener(final GridErrorDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		CListGridView.getProgressDialog(this.owner.owner.grid).show();
		new Thread(CListGridView.getLoadTask(this.owner.owner.grid))
				.start();
	}
}
