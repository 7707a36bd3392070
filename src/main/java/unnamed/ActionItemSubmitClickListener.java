/*
 * Submits the ActionView's form when the view is clicked, taking the group's first item as the
 * action to run and the form's current fields as its input.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.ActionView;

public final class ActionItemSubmitClickListener implements View.OnClickListener{
	public ActionItemSubmitClickListener(final ActionView view, final ActionGroup group){
		this.actionView = view;
		this.group = group;
	}
	@Override
	public final void onClick(final View v) {
		ActionView.submit(actionView,
				ActionView.getActivity(actionView),
				(ActionItem)group.items.get(0),
				ActionView.getForm(actionView).fields);
	}
	private ActionView actionView;
	private ActionGroup group;
}
