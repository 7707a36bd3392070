/*
 * On refresh, asks the view to show its detail in its own activity through showDetail. It keeps
 * only the view reference and has no state of its own.
 */
package unnamed;

import cn.ralrotra.client2022818.view.PersonDetailPageView;

/**
 * This class is the PersonDetailUpdate class of PersonDetailPageView
 */
public final class PersonDetailUpdateCallback implements RefreshCallback {

	// Parent
	private PersonDetailPageView	view;

	public PersonDetailUpdateCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.showDetail(this.view, PersonDetailPageView.getActivity(this.view));
	}
}
