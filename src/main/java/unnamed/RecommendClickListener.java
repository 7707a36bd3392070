/*
 * Opens a recommended grid cell's action in the adapter's activity when tapped, with no inner
 * item; a cell without an action ignores the tap.
 */
package unnamed;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {

	private ImageGridAdapter	adapter;

	private RecommendItem		item;

	RecommendClickListener(ImageGridAdapter adapter, RecommendItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (this.item.action != null) {
			ActionLauncher.openAction(this.adapter.activity, this.item.action, null);
		}
	}
}
