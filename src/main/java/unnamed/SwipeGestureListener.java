/*
 * Gesture listener for a LayoutRelative. It reports whether a scroll is a rightward, nearly
 * horizontal swipe, and it marks the menu as shown on touch down. Both happen only when sliding
 * and the menu are enabled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.ralrotra.client2022818.component.LayoutRelative;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The Layout.
     */
    private LayoutRelative layout;

    /**
     * Instantiates a new swipe gesture listener.
     *
     * @param _layout the _layout
     */
    public SwipeGestureListener(LayoutRelative _layout) {
        this.layout = _layout;
    }

    public final boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        boolean result = false;

        // Missing events give false.
        if ((startEvent == null) || (endEvent == null))
            result = (false);
        else if ((layout.slideEnabled) && (layout.menuEnabled)) {
            if (!LayoutRelative.isMenuShown(layout) && LayoutRelative.getMenuView(layout) != null)
                LayoutRelative.getMenuView(layout);

            // rightward, nearly horizontal swipe
            result = (startEvent.getX() - endEvent.getX() < 0.0F) && (Math.abs(startEvent.getY() - endEvent.getY()) < 6.0F);
        }
        // For example, start x 200 and end x 260 with y differing by 4 gives true; a y drift of 6
        // or more, or a leftward move, gives false.
        return result;
    }

    public final boolean onDown(MotionEvent event) {
        if ((layout.slideEnabled) && (layout.menuEnabled)) {
            LayoutRelative.setMenuShown(layout, true);
        }
        return super.onDown(event);
    }
}
