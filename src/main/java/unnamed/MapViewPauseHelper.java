/*
 * Pauses the map view returned by CListMapView's static accessor; the constructor's argument is
 * not stored.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListMapView;

public class MapViewPauseHelper {
	public MapViewPauseHelper(CListMapView mapView) {
		
	}

	public void pauseMap() {
		CListMapView.getMapView().onPause();
	}
}
