/*
 * Lets the user drag the touched view, together with the hide button, up and down, and treats a
 * touch that never moved as a tap. Down records the raw Y and clears the moved flag kept on
 * ContentShowView. Move shifts both views once the offset passes 5 px. Up reads the flag to choose
 * between a tap and the end of a drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.view.ContentShowView;

public final class ContentShowDragListener implements View.OnTouchListener {
	
	private ContentShowView contentView;
	
	public ContentShowDragListener(ContentShowView ContentView) {
		contentView = ContentView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ContentShowView.setLastTouchY(contentView, (int)event.getRawY());
				ContentShowView.setTouching(contentView, true);
				ContentShowView.setMoved(contentView, false);
				break;
			case MotionEvent.ACTION_UP:
				// a tap without dragging goes back one page, or closes the screen on the last one
				if (!ContentShowView.hasMoved(contentView)) {
					if (ContentShowView.getPageStack(contentView).size() > 1) {
						contentView.popPage();
					} else {
						ContentShowView.getActivity(contentView).finish();
					}
				}
				ContentShowView.setTouching(contentView, false);
				break;
			case MotionEvent.ACTION_MOVE:
				// Offset from the last applied position, not from the last event: lastTouchY
				// changes only when a move is applied. Moves of 3 px and then 4 px give dy 3
				// (ignored) and then dy 7 (applied).
				int dy = (int)event.getRawY() - ContentShowView.getLastTouchY(contentView);
				int l = view.getLeft();
				int l2 = ContentShowView.getHideButton(contentView).getLeft();
				int t = view.getTop() + dy;
				int r = view.getRight();
				int r2 = ContentShowView.getHideButton(contentView).getRight();
				int b = view.getBottom() + dy;

				if (ContentShowView.isTouching(contentView)) {
					// Both differences equal dy, so this tests whether |dy| is above 5 px.
					if (Math.abs(t - view.getTop()) > 5 || Math.abs(b - view.getBottom()) > 5) {

						// keep both buttons inside the vertical bounds
						if (t < 0) {
							t = 0;
							b = t + view.getHeight();
						}
						// Caps the bottom edge. With a max bottom of 1000, a height of 120 and b
						// at 1030, b becomes 1000 and t becomes 880.
						if (b > ContentShowView.getMaxBottom(contentView)) {
							b = ContentShowView.getMaxBottom(contentView);
							t = b - view.getHeight();
						}

						// The hide button keeps its own left and right edges but takes the same
						// top and bottom.
						view.layout(l, t, r, b);
						ContentShowView.getHideButton(contentView).layout(l2, t, r2, b);

						ContentShowView.setLastTouchY(contentView, (int)event.getRawY());
						ContentShowView.setMoved(contentView, true);
					}
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view's other handling still sees it.
		return false;
	}
	
}
