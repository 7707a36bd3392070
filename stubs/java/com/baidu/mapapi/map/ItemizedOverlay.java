// Stand-in for the Baidu map SDK's ItemizedOverlay (the SDK can't be had): markers drawn at their positions;
// MapView hands a tap on a marker to onTap(index), any other tap to onTap(GeoPoint, MapView).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private Drawable marker;
	private ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		marker = defaultMarker;
	}

	public void addItem(List<Item> list) {
		items.addAll(list);
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	/** The marker's area at the item's place: bottom centre on the point. */
	Rect bounds(int index, MapView view) {
		Point p = view.toPixels(items.get(index).getPoint());
		int w = Math.max(marker.getBounds().width(), 24), h = Math.max(marker.getBounds().height(), 24);
		return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
	}

	@Override
	void draw(Canvas canvas, MapView view) {
		for (int i = 0; i < items.size(); i++) {
			Rect r = bounds(i, view);
			canvas.save();
			canvas.translate(r.left, r.top);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	/** A tap at x, y: the topmost marker there gets onTap(index), else the map point gets onTap(point). */
	boolean tap(int x, int y, MapView view) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (bounds(i, view).contains(x, y)) {
				return onTap(i);
			}
		}
		return onTap(view.fromPixels(x, y), view);
	}
}
