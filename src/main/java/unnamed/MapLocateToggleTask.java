/*
 * Flips the map's locating flag and applies the new state. Turning it on starts the location
 * client if needed, applies the location options, requests a fix, enables the compass and shows
 * the on button. Turning it off stops the client if it is running, disables the compass and shows
 * the off button.
 */
package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListMapView;

final class MapLocateToggleTask implements Runnable {
	private MapLocateClickListener owner;

	MapLocateToggleTask(final MapLocateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CListMapView.setLocating(this.owner.mapView, !CListMapView.isLocating(this.owner.mapView));

		if (CListMapView.isLocating(this.owner.mapView)) {
			// The isStarted checks call start and stop only when the client is not already in the
			// wanted state.
			if (!CListMapView.getLocationClient(this.owner.mapView)
					.isStarted()) {
				CListMapView.getLocationClient(this.owner.mapView).start();
			}

			CListMapView.setLocationOption(this.owner.mapView);
			CListMapView.getLocationClient(this.owner.mapView)
					.requestLocation();
			CListMapView.getLocationOverlay(this.owner.mapView)
					.enableCompass();
			CListMapView.getLocateButton(this.owner.mapView).setBackgroundResource(
					R.drawable.map_locate_on);
		} else {
			if (CListMapView.getLocationClient(this.owner.mapView)
					.isStarted()) {
				CListMapView.getLocationClient(this.owner.mapView).stop();
			}

			CListMapView.getLocationOverlay(this.owner.mapView)
					.disableCompass();
			CListMapView.getLocateButton(this.owner.mapView).setBackgroundResource(
					R.drawable.map_locate_off);
		}
	}
}
