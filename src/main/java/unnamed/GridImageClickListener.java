package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Opens the default action of a result (a grid image, a list row or cell); a result without actions opens
 * nothing.
 */
public final class GridImageClickListener implements View.OnClickListener {
	private Activity activity;

	private ResultItem item;

	GridImageClickListener(GridImageAdapter adapter, ResultItem item) {
		this(adapter.activity, item);
	}

	public GridImageClickListener(Activity activity, ResultItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionItem action = this.item.getDefaultAction();
		if (action != null) {
			ActionLauncher.openAction(this.activity, action, null);
		}
	}
}
