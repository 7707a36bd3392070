/*
 * Handles the Cancel button of the grid's load-error dialog by finishing the grid's activity,
 * which is reached through the dialog's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CListGridView;

final class GridErrorCancelListener implements
		DialogInterface.OnClickListener {
	private GridErrorDialog owner;

	GridErrorCancelListener(final GridErrorDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		CListGridView.getActivity(this.owner.owner.grid).finish();
	}
}
