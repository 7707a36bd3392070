/*
 * Posted by GridLoadTask when a response reports failure; asks the grid to show its status dialog
 * for that status on the grid's activity, using the message passed with it.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridStatusDialogTask implements Runnable {
	private GridLoadTask owner;

	private ResponseStatus result;

	private String text;

	GridStatusDialogTask(final GridLoadTask task, ResponseStatus status, String message) {
		this.owner = task;
		this.result = status;
		this.text = message;
	}

	@Override
	public final void run() {
		this.owner.grid.showStatusDialog(CListGridView.getActivity(this.owner.grid),
				this.result);
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> mapCn = new HashMap<String, String>();
		mapCn.put("text", this.text);
		items.add(mapCn);
	}
}
