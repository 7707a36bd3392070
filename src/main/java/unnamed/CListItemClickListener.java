/*
 * Handles a pick in the status dialog of a list load. Entries below the action count open that
 * action. The entry just after them restarts the load on a new thread, unless the status sets
 * noRetry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CListView;

public final class CListItemClickListener implements DialogInterface.OnClickListener {
	private CListView view;
	private ResponseStatus result;
	private Context context;
	private CharSequence[] sequences;
	public CListItemClickListener(CListView clistview,
			ResponseStatus status, Context context, CharSequence[] sequences) {
		view = clistview;
		result = status;
		this.context = context;
		this.sequences = sequences;
	}

	/**
	 * With two actions, 0 and 1 open them, 2 retries when allowed, and any other index does
	 * nothing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// Entries are the status actions, followed by a retry entry unless retrying is disabled
		if (which < result.actions.size()) {
			ActionLauncher.openActionWithContext(this.context, (ActionItem) result.actions.get(which), null);
		} else if (which == result.actions.size() && !result.noRetry) {
			(new Thread(CListView.getLoadTask(view))).start();
		}
	}
}
