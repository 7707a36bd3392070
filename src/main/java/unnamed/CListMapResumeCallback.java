/*
 * Forwards the resume event to the static map view; the constructor argument is not kept.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListMapView;

public final class CListMapResumeCallback implements ResumeCallback {
	public CListMapResumeCallback(CListMapView clistmapview) {
	}

	@Override
	public final void onResume() {
		CListMapView.getMapView().onResume();
	}
}
