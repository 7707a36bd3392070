package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.R;

/**
 * Shows a pressed colour on an option row while it is touched; returns false so the click still
 * fires.
 */
public final class OptionTouchListener implements View.OnTouchListener {

	private OptionListAdapter adapter;
	private int position;

	public OptionTouchListener(OptionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(R.color.list_item_bg));
		} else if (ev.getAction() != MotionEvent.ACTION_MOVE) {
			v.setBackgroundColor(Color.TRANSPARENT);
		}
		return false;
	}
}
