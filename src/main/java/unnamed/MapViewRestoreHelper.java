/*
 * Passes a saved-state bundle to the map view returned by CListMapView's static accessor; the
 * constructor's argument is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2022818.view.CListMapView;

public class MapViewRestoreHelper {
	public MapViewRestoreHelper(CListMapView mapView) {
		
	}

	public void onRestoreState(Bundle bundle) {
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}
}
