/*
 * On destroy, stops the view's location client when it exists, then destroys the static map view.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListMapView;

public final class CListMapDestroyCallback implements DestroyCallback {
	private CListMapView view;

	public CListMapDestroyCallback(CListMapView clistmapview) {
		view = clistmapview;
	}

	@Override
	public final void onDestroy() {
		if (CListMapView.getLocationClient(view) != null) {
			CListMapView.getLocationClient(view).stop();
		}
		CListMapView.getMapView().destroy();
	}
}
