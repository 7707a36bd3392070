// Stand-in for the Baidu map SDK's MapView (the SDK can't be had): a plain surface with no tiles that keeps its
// centre and zoom, draws its overlays by a linear projection, hands taps to the marker overlays and places child
// views given a GeoPoint (MapView.LayoutParams) at that point. Its state survives onSaveInstanceState /
// onRestoreInstanceState.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private MapController controller = new MapController(this);
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean paused;

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE8E4D8);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE8E4D8);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public void setBuiltInZoomControls(boolean b) {
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle bundle) {
		bundle.putInt("mapview.zoom", controller.zoom);
		bundle.putInt("mapview.lat", controller.center.getLatitudeE6());
		bundle.putInt("mapview.lon", controller.center.getLongitudeE6());
	}

	public void onRestoreInstanceState(Bundle bundle) {
		if (bundle != null && bundle.containsKey("mapview.zoom")) {
			controller.setZoom(bundle.getInt("mapview.zoom"));
			controller.setCenter(new GeoPoint(bundle.getInt("mapview.lat"), bundle.getInt("mapview.lon")));
		}
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	// Pixels per millionth of a degree: 256 pixels around the world at zoom 0, twice as many per level
	private double scale() {
		return 256.0 * Math.pow(2, controller.zoom) / 360e6;
	}

	Point toPixels(GeoPoint p) {
		double s = scale();
		return new Point(getWidth() / 2 + (int) ((p.getLongitudeE6() - controller.center.getLongitudeE6()) * s),
				getHeight() / 2 - (int) ((p.getLatitudeE6() - controller.center.getLatitudeE6()) * s));
	}

	GeoPoint fromPixels(int x, int y) {
		double s = scale();
		return new GeoPoint(controller.center.getLatitudeE6() - (int) ((y - getHeight() / 2) / s),
				controller.center.getLongitudeE6() + (int) ((x - getWidth() / 2) / s));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay o : overlays) {
			o.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && controller.clickable) {
			for (int i = overlays.size() - 1; i >= 0; i--) {
				Overlay o = overlays.get(i);
				if (o instanceof ItemizedOverlay && ((ItemizedOverlay) o).tap((int) event.getX(), (int) event.getY(), this)) {
					return true;
				}
			}
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).point != null) {
				Point p = toPixels(((LayoutParams) child.getLayoutParams()).point);
				int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
				child.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
			}
		}
	}

	/** A child's place: a GeoPoint (bottom centre there) or null (top left). */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
