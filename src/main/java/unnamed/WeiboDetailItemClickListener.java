/*
 * Handles a choice in the action menu shown for a failed weibo detail load. An index inside the
 * status's action list opens that action. The index just past the list runs the view's refresh
 * runnable on a new thread, unless the status sets noRetry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * This class is the ItemClickListener
 */
public final class WeiboDetailItemClickListener implements DialogInterface.OnClickListener {

	// Parent
	private WeiboDetailPageView		view;

	private ResponseStatus			item;

	private Context					context;

	private CharSequence[]			sequences;

	/**
	 * Contructor
	 * 
	 * @param view
	 * @param item
	 * @param context
	 * @param sequences
	 */
	public WeiboDetailItemClickListener(WeiboDetailPageView view, ResponseStatus item, Context context, CharSequence[] sequences) {
		this.view = view;
		this.item = item;
		this.context = context;
		this.sequences = sequences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Example with 2 actions: indexes 0 and 1 open an action, index 2 retries unless noRetry
		// is set, and any other index does nothing.
		if (which < this.item.actions.size()) {
			ActionLauncher.openActionWithContext(this.context, (ActionItem) this.item.actions.get(which), null);
		} else if (which == this.item.actions.size() && !this.item.noRetry) {
			new Thread(WeiboDetailPageView.getRefreshRunnable(this.view)).start();
		}
	}
}
