/*
 * Routes a tap in an action sheet whose labels list the result's actions first, then an optional
 * retry entry, then a closing entry last.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.ActionView;

public final class ActionSheetItemClickListener implements DialogInterface.OnClickListener{
	public ActionSheetItemClickListener(final ActionView view, 
			final ResponseStatus result, final CharSequence[] items){
		this.actionView = view;
		this.result = result;
		this.labels = items;
	}
	public final void onClick(DialogInterface dialog, int which) {
		// With two actions, taps 0 and 1 open those actions, tap 2 retries unless noRetry is set,
		// and a tap on the last label finishes the activity.
		if(which < result.actions.size()){
			ActionLauncher.openAction(ActionView.getActivity(actionView),
					(ActionItem)result.actions.get(which), null);
		}else if(which == result.actions.size() && !result.noRetry){
			ActionView.getLoadingDialog(actionView).show();
			//异步加载更多
			new Thread(ActionView.getSubmitRunnable(actionView)).start();
		}else if(which == labels.length - 1){
			ActionView.getActivity(actionView).finish();
		}
	}
	private ActionView actionView;
	private ResponseStatus result;
	private CharSequence[] labels;
}
