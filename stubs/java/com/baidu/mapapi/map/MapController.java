// Stand-in for the Baidu map SDK's MapController (the SDK can't be had): zoom and centre of its MapView.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private MapView view;
	int zoom = 12;
	GeoPoint center = new GeoPoint(0, 0);
	boolean clickable = true;

	MapController(MapView view) {
		this.view = view;
	}

	public int setZoom(int zoom) {
		this.zoom = zoom;
		view.requestLayout();
		view.invalidate();
		return zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		view.requestLayout();
		view.invalidate();
	}

	public void enableClick(boolean b) {
		clickable = b;
	}

	/** Moves at once; the message, if any, is sent when the map is there. */
	public void animateTo(GeoPoint point, Message message) {
		setCenter(point);
		if (message != null) {
			message.sendToTarget();
		}
	}
}
