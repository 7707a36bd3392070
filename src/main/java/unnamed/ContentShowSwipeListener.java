/*
 * Drags the touched view and the back button up and down together, using the same last-Y, touching
 * and moved state on ContentShowView as the drag listener. A tap without movement collapses the
 * controls: it hides the back and hide buttons and shows the show button. The action's displayMode
 * of 1 turns that collapse off.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.view.ContentShowView;

public final class ContentShowSwipeListener implements View.OnTouchListener {
	
	private ContentShowView contentView;
	private ActionItem action;
	
	public ContentShowSwipeListener(ContentShowView view, ActionItem action) {
		contentView = view;
		this.action = action;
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
				// With displayMode 1 a tap changes nothing, and the controls stay as they are.
				if (!ContentShowView.hasMoved(contentView) && action.displayMode != 1) {
					ContentShowView.getBackButton(contentView).setVisibility(View.GONE);
					ContentShowView.getHideButton(contentView).setVisibility(View.GONE);
					ContentShowView.getShowButton(contentView).setVisibility(View.VISIBLE);
				}
				ContentShowView.setTouching(contentView, false);
				break;
			case MotionEvent.ACTION_MOVE:
				// lastTouchY is updated only on an applied move, so small moves add up until their
				// sum passes 5 px.
				int dy = (int)event.getRawY() - ContentShowView.getLastTouchY(contentView);
				int l = ContentShowView.getBackButton(contentView).getLeft();
				int l2 = view.getLeft();
				int t = view.getTop() + dy;
				int r = ContentShowView.getBackButton(contentView).getRight();
				int r2 = view.getRight();
				int b = view.getBottom() + dy;

				if (ContentShowView.isTouching(contentView)) {
					// A move above 5 px counts as a drag and sets the moved flag, which makes the
					// later release skip the collapse.
					if (Math.abs(t - view.getTop()) > 5 || Math.abs(b - view.getBottom()) > 5) {

						// keep both buttons inside the vertical bounds
						if (t < 0) {
							t = 0;
							b = t + view.getHeight();
						}
						// Clamps the bottom to ContentShowView's max bottom and keeps the height
						// by moving the top up with it.
						if (b > ContentShowView.getMaxBottom(contentView)) {
							b = ContentShowView.getMaxBottom(contentView);
							t = b - view.getHeight();
						}

						view.layout(l2, t, r2, b);
						// The back button keeps its own left and right edges and follows the new
						// top and bottom.
						ContentShowView.getBackButton(contentView).layout(l, t, r, b);

						ContentShowView.setLastTouchY(contentView, (int)event.getRawY());
						ContentShowView.setMoved(contentView, true);
					}
				}
				break;
		}
		return false;
	}
	
}
