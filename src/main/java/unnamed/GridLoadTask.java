/*
 * Runs one list request for a grid, using the grid's request, current page and extra parameters,
 * and stores the response on the grid. A failed status is posted to the grid's handler as a
 * GridStatusDialogTask, and a success goes to showResult. A thrown exception dismisses the
 * progress dialog, clears the loading flag and posts a GridErrorDialog.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListGridView;

public final class GridLoadTask implements Runnable {
	final CListGridView grid;

	public GridLoadTask(final CListGridView asuGrid) {
		this.grid = asuGrid;
	}

	@Override
	public final void run() {
		CListGridView.setLoading(this.grid, true);

		try {
			CListGridView.setResult(
					this.grid,
					AppLog.loadList(
							CListGridView.getActivity(this.grid),
							CListGridView.getRequest(this.grid), "",
							CListGridView.getPage(this.grid), 0,
							CListGridView.getExtraParams(this.grid)));
			// Cleared only once a response has been stored; a request that throws skips this line.
			CListGridView.setFirstLoad(this.grid, false);

			if (!CListGridView.getResult(this.grid).status.success) {
				final ResponseStatus status = CListGridView.getResult(this.grid).status;
				final String message = CListGridView.getResult(this.grid).status.message;
				// The dialog task is posted to the handler rather than run on this thread.
				CListGridView.getHandler(this.grid)
						.post(
								new GridStatusDialogTask(this, status,
										message));
			} else {
				CListGridView.showResult(this.grid);
			}
		} catch (Exception e) {
			CListGridView.getProgressDialog(this.grid).dismiss();
			CListGridView.setLoading(this.grid, false);
			CListGridView.getHandler(this.grid).post(
					new GridErrorDialog(this, e));
			return;
		}
	}
}
