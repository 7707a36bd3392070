/*
 * Handles a choice in the grid's status dialog. The dialog's entries are the status actions in
 * order, followed by an optional retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CListGridView;

public final class GridItemClickListener implements
		DialogInterface.OnClickListener {
	private CListGridView grid;

	private ResponseStatus status;

	private Context context;

	private CharSequence[] items;

	public GridItemClickListener(final CListGridView asuGrid,
			final ResponseStatus status, final Context context,
			final CharSequence[] cs) {
		super();
		this.grid = asuGrid;
		this.status = status;
		this.context = context;
		this.items = cs;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		// Indices below the action count open that action. The index equal to the count means
		// retry, which runs only when noRetry is false. With two actions, 0 and 1 open actions, 2
		// restarts the load, and any higher index does nothing.
		if (which < this.status.actions.size()) {
			ActionLauncher
					.openActionWithContext(
							this.context,
							(ActionItem) this.status.actions
									.get(which), null);
		} else if (which == this.status.actions.size() && !this.status.noRetry) {
			new Thread(CListGridView.getLoadTask(this.grid))
					.start();
		}
	}
}
