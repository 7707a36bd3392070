/*
 * Merges a finished load result into the grid's item lists and adapters. If the clear flag is set,
 * both lists are emptied first. Channels are then initialised if both lists are empty and updated
 * otherwise. Result items take priority over image items. The last steps clear the loading flag,
 * pass the result to the activity and dismiss the progress dialog.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListGridView;

import java.util.Iterator;

public final class GridRefresher implements Runnable {
	private CListGridView grid;

	public GridRefresher(CListGridView asuGrid) {
		this.grid = asuGrid;
	}

	@Override
	public final void run() {
		if (CListGridView.isClearItems(this.grid)) {
			CListGridView.getResultItems(this.grid).clear();
			CListGridView.getImageItems(this.grid).clear();
		}

		// Example: after a tap that set clear-items, both lists are empty at this point, so the
		// channels are rebuilt with initChannels.
		if (CListGridView.getResultItems(this.grid).size() <= 0
				&& CListGridView.getImageItems(this.grid).size() <= 0) {
			this.grid.initChannels(CListGridView.getResult(this.grid).channels);
		} else {
			CListGridView.updateChannels(this.grid,
					CListGridView.getResult(this.grid).channels);
		}

		// 如果有图文集合
		if (CListGridView.getResult(this.grid).resultItems.size() > 0) {
			Iterator resultIterator = CListGridView.getResult(this.grid).resultItems
					.iterator();

			while (resultIterator.hasNext()) {
				ResultItem resultItem = (ResultItem) resultIterator.next();
				CListGridView.getResultItems(this.grid).add(resultItem);
			}

			// Later pages keep the installed adapter and only point it at the grown list. A
			// failing cast, for example when a GridCellAdapter is installed, is swallowed and the
			// grid is left unchanged.
			if (CListGridView.getPage(this.grid) > 1) {
				try {
					GridImageAdapter gridImageAdapter = (GridImageAdapter) CListGridView.getGridView(
							this.grid).getAdapter();
					gridImageAdapter.items = CListGridView.getResultItems(this.grid);
					gridImageAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				// Page 1 installs a new adapter, which reads the grid's list in its constructor.
				CListGridView.getGridView(this.grid).setAdapter(new GridImageAdapter(
						this.grid, CListGridView.getActivity(this.grid)));
			}
		} else if (CListGridView.getResult(this.grid).imageItems.size() > 0) {
			Iterator imageIterator = CListGridView.getResult(this.grid).imageItems
					.iterator();

			while (imageIterator.hasNext()) {
				ImageItem imageItem = (ImageItem) imageIterator.next();
				CListGridView.getImageItems(this.grid).add(imageItem);
			}

			if (CListGridView.getPage(this.grid) > 1) {
				try {
					GridCellAdapter gridCellAdapter = (GridCellAdapter) CListGridView.getGridView(
							this.grid).getAdapter();
					gridCellAdapter.items = CListGridView.getImageItems(this.grid);
					gridCellAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				// Same split as for result items: page 1 gets a new GridCellAdapter over the
				// grid's image items.
				CListGridView.getGridView(this.grid).setAdapter(new GridCellAdapter(
						this.grid, CListGridView.getActivity(this.grid)));
			}
		}

		CListGridView.setLoading(this.grid, false);
		CListGridView.getActivity(this.grid).applyResponse(
				CListGridView.getResult(this.grid));
		CListGridView.getProgressDialog(this.grid).dismiss();
	}
}
