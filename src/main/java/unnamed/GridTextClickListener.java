/*
 * On a tap on a channel title, records that channel as the grid's selected channel, then asks the
 * grid to reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CListGridView;

final class GridTextClickListener implements View.OnClickListener {
	private GridTextAdapter adapter;

	private ActionItem item;

	GridTextClickListener(GridTextAdapter gridTextAdapter, ActionItem actionItem) {
		this.adapter = gridTextAdapter;
		this.item = actionItem;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.setSelectedChannel(this.adapter.grid, this.item);
		CListGridView.reloadChannel(this.adapter.grid);
	}
}
