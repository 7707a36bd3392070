/*
 * Handles a choice in the action menu shown for a failed module-page load. An index inside the
 * status's action list opens that action. The index just past the list starts the page load again
 * on a new thread, unless the status sets noRetry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of ItemClickListener in Module Page
 */
public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {

	// Parent
	private ModulePageView			view;

	private ResponseStatus			item;

	private Context					context;

	private CharSequence[]			sequences;

	public ModulePageItemClickListener(ModulePageView view, ResponseStatus item, Context context, CharSequence[] sequences) {
		this.view = view;
		this.item = item;
		this.context = context;
		this.sequences = sequences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example with 3 actions: indexes 0 to 2 open an action, index 3 retries unless noRetry is
		// set, and any other index does nothing.
		if (which < this.item.actions.size()) {
			ActionLauncher.openActionWithContext(this.context, (ActionItem) this.item.actions.get(which), null);
		} else if (which == this.item.actions.size() && !this.item.noRetry) {
			new Thread(ModulePageView.getLoadTask(this.view)).start();
		}
	}
}
