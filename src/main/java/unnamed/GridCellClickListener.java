/*
 * Restarts the grid's load at page 1 with the tapped image's id as the request's parent id. The
 * clear-items flag makes GridRefresher empty both item lists before adding the new result. The
 * grid's existing progress dialog is shown, and then the load task starts on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CListGridView;

final class GridCellClickListener implements View.OnClickListener {
	private GridCellAdapter adapter;

	private ImageItem item;

	GridCellClickListener(GridCellAdapter gridCellAdapter,
			ImageItem imageCellItem) {
		this.adapter = gridCellAdapter;
		this.item = imageCellItem;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.setPage(this.adapter.grid, 1);
		CListGridView.getRequest(this.adapter.grid).parentId = this.item.id;
		CListGridView.setClearItems(this.adapter.grid, true);
		CListGridView.getProgressDialog(this.adapter.grid).show();
		new Thread(CListGridView.getLoadTask(this.adapter.grid))
				.start();
	}
}
