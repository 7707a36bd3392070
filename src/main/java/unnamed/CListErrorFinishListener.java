/*
 * Closes the list screen when the load error dialog is cancelled, by finishing the activity of the
 * failed load task's list view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CListView;

final class CListErrorFinishListener implements
		DialogInterface.OnClickListener {
	private CListLoadErrorDialog dialog;

	CListErrorFinishListener(CListLoadErrorDialog clistloaderrordialog) {
		dialog = clistloaderrordialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListView.getActivity(this.dialog.loadTask.view).finish();
	}
}
