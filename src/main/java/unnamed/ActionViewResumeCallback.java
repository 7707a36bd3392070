/*
 * On resume, makes the ActionView's activity load the group's target action again, with no extra
 * item passed along.
 */
package unnamed;

import cn.ralrotra.client2022818.view.ActionView;

public final class ActionViewResumeCallback implements ResumeCallback {
	public ActionViewResumeCallback(final ActionView view, final ActionGroup group){
		this.actionView = view;
		this.group = group;
	}
	@Override
	public final void onResume() {
		ActionView.getActivity(actionView).loadAction(
				group.target, null);
	}
	private ActionView actionView;
	private ActionGroup group;
}
