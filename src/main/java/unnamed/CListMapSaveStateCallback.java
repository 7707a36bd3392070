/*
 * Lets the static map view write its state into the bundle being saved; the constructor argument
 * is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2022818.view.CListMapView;

public final class CListMapSaveStateCallback implements SaveStateCallback {
	public CListMapSaveStateCallback(CListMapView clistmapview) {
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		CListMapView.getMapView().onSaveInstanceState(bundle);
	}
}
