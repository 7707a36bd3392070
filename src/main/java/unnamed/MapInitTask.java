/*
 * Sets up the Baidu map for a list result. It centres the map at zoom 14 on the first result
 * item's coordinates, enables clicks and the built-in zoom controls, and adds a CListMapOverlay
 * that uses the map_marker drawable for the result items. It then adds one popup view to the map.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
	private CListMapView mapView;

	public MapInitTask(CListMapView mapView) {
		super();
		this.mapView = mapView;
	}

	@Override
	public final void run() {
		// Degrees are scaled by one million into the integer units GeoPoint takes, and the cast
		// truncates: a latitude of 31.2345678 becomes 31234567. Only item 0 is read, so an empty
		// result list or unparsable text throws here.
		GeoPoint center = new GeoPoint(
				(int) (Double.parseDouble(
						((ResultItem) CListMapView.getResult(this.mapView).resultItems.get(0)).content.mapInfo.latitude) * 1000000),
				(int) (Double.parseDouble(
						((ResultItem) CListMapView.getResult(this.mapView).resultItems.get(0)).content.mapInfo.longitude) * 1000000));
		CListMapView.getMapController(this.mapView).setZoom(14);
		CListMapView.getMapController(this.mapView).setCenter(center);
		CListMapView.getMapController(this.mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);

		Drawable marker = this.mapView.getResources().getDrawable(
				R.drawable.map_marker);
		// A Drawable draws nothing until its bounds are set; here they are its intrinsic size,
		// anchored at 0,0.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		CListMapView.setOverlay(this.mapView,
				new CListMapOverlay(this.mapView, marker,
						CListMapView.getResult(this.mapView).resultItems, CListMapView.getMapView()));
		// The overlay is attached to the map before its items are added, and refresh then redraws
		// the map with them.
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.mapView));
		CListMapView.getOverlay(this.mapView).addItem(CListMapView.getOverlayItems(this.mapView));
		CListMapView.getMapView().refresh();

		CListMapView.setPopupView(CListMapView.getActivity(this.mapView)
				.getLayoutInflater().inflate(R.layout.map_popup, null));
		// The popup is added once and stays GONE until shown.
		CListMapView.getMapView().addView(CListMapView.getPopupView(),
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null, 0));
		CListMapView.getPopupView().setVisibility(View.GONE);
	}
}
