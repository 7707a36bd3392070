/*
 * Turns a tap on the locate button into a MapLocateToggleTask posted to the map view's handler, so
 * the toggle runs on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener {
	final CListMapView mapView;

	public MapLocateClickListener(CListMapView mapView) {
		super();
		this.mapView = mapView;
	}

	@Override
	public final void onClick(View view) {
		CListMapView.getHandler(this.mapView).post(new MapLocateToggleTask(this));
	}
}
