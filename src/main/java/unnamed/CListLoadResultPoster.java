/*
 * Posted to the list view's handler when a load returns an unsuccessful status. It shows the
 * status dialog, then replaces the list adapter with a single row holding the status message.
 */
package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class CListLoadResultPoster implements Runnable {
	private String message;
	private ResponseStatus result;
	private CListLoadTask loadTask;

	CListLoadResultPoster(CListLoadTask clistloadtask, ResponseStatus status, String message) {
		loadTask = clistloadtask;
		result = status;
		this.message = message;
	}
	public final void run() {
		loadTask.view.showStatusDialog(CListView.getActivity(loadTask.view), result);
		// Show the message as the only row of the list
		ArrayList rows = new ArrayList();
		// The key "text" must match the from-array given to the adapter, or the message will not
		// reach item_text.
		HashMap row = new HashMap();
		row.put("text", message);
		rows.add(row);
		SimpleTextAdapter textAdapter = new SimpleTextAdapter(CListView.getActivity(loadTask.view), rows,
				R.layout.clist_message_item, new String[] { "text" },
				new int[] { R.id.item_text });
		CListView.getListView(loadTask.view).setAdapter(textAdapter);
	}
}
