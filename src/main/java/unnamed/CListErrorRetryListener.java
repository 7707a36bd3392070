/*
 * Retries a failed list load from the error dialog's retry button by starting the list view's load
 * task again on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CListView;

final class CListErrorRetryListener implements
		DialogInterface.OnClickListener {
	private CListLoadErrorDialog dialog;

	CListErrorRetryListener(CListLoadErrorDialog clistloaderrordialog) {
		dialog = clistloaderrordialog;
	}
	public final void onClick(DialogInterface dialogInterface, int i) {
		(new Thread(CListView.getLoadTask(dialog.loadTask.view))).start();
	}
}
