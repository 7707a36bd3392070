/*
 * Receives location fixes and copies latitude, longitude, radius and direction into the view's
 * location data. It pushes that data to the location overlay, redraws the map and animates it to
 * the fix.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class CListMapLocationListener implements BDLocationListener {
	private CListMapView view;

	public CListMapLocationListener(CListMapView clistmapview) {
		view = clistmapview;
	}

	public final void onReceiveLocation(BDLocation bdlocation) {
		// A null fix is ignored and leaves the previous location data in place.
		if (bdlocation != null) {
			CListMapView.getLocationData(view).latitude = bdlocation.getLatitude();
			CListMapView.getLocationData(view).longitude = bdlocation.getLongitude();
			CListMapView.getLocationData(view).accuracy = bdlocation.getRadius();
			CListMapView.getLocationData(view).direction = bdlocation.getDerect();
			CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
			// The animation target is in microdegrees; for example latitude 31.5 becomes 31500000.
			// Message 1 from the view's handler is passed along with it.
			CListMapView.getMapView().refresh();
			// GeoPoint takes coordinates in microdegrees
			CListMapView.getMapController(view).animateTo(
					new GeoPoint((int) (1000000D * CListMapView.getLocationData(view).latitude), (int) (1000000D * CListMapView.getLocationData(view).longitude)),
					CListMapView.getHandler(view).obtainMessage(1));
		}
	}

	/**
	 * POI callbacks are left empty.
	 */
	public final void onReceivePoi(BDLocation bdlocation) {
	}
}
