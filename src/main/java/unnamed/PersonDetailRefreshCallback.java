/*
 * When resumed, passes the person detail response currently held by the view back to the view's
 * activity through applyResponse. This makes the activity reflect that stored detail again.
 */
package unnamed;

import cn.ralrotra.client2022818.view.PersonDetailPageView;

/**
 * This class is the PersonDetailRefresh class of PersonDetailPageView
 */
public final class PersonDetailRefreshCallback implements ResumeCallback {

	// Parent
	private PersonDetailPageView	view;

	public PersonDetailRefreshCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onResume() {
		PersonDetailPageView.getActivity(this.view).applyResponse(PersonDetailPageView.getDetail(this.view));
	}
}
