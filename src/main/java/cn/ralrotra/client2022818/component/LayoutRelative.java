/*
 * A RelativeLayout that feeds every touch to a GestureDetector backed by SwipeGestureListener.
 * Intercepting lets the detector see events meant for children. When the listener reports a
 * gesture as consumed, the rest of that touch is taken from the child. menuShown is read and
 * written by helper classes through the static accessors.
 */
package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;

/**
 * The page container. While both slideEnabled and menuEnabled are set it claims rightward swipes
 * (SwipeGestureListener); otherwise it is a plain RelativeLayout.
 */
public class LayoutRelative extends RelativeLayout {

	public boolean slideEnabled;
	public boolean menuEnabled;
	private boolean menuShown;
	private View menuView;
	private GestureDetector detector;

	public LayoutRelative(Context context) {
		super(context);
		// Both constructors build the same detector, so the layout behaves alike when created in
		// code or from XML.
		detector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	/**
	 * Sets only slideEnabled; menuEnabled must also be true before swipes are claimed.
	 */
	public void setTouchable(boolean touchable) {
		slideEnabled = touchable;
	}

	public static boolean isMenuShown(LayoutRelative l) {
		return l.menuShown;
	}

	public static void setMenuShown(LayoutRelative l, boolean shown) {
		l.menuShown = shown;
	}

	public static View getMenuView(LayoutRelative l) {
		return l.menuView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true here sends the rest of the gesture to onTouchEvent instead of the child
		// that was touched.
		return detector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		// The detector always sees the event. Returning true while both flags are set keeps later
		// move and up events coming; otherwise RelativeLayout's default decides.
		return (slideEnabled && menuEnabled) || super.onTouchEvent(ev);
	}
}
