package unnamed;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a failed list status, then replaces the list content with a one-row adapter that holds the
 * status message.
 */
final class CListLoadResultPoster implements Runnable {
	private String keyword;
	private ActionCallback2 result;
	private CListLoadTask loadTask;

	CListLoadResultPoster(CListLoadTask clistloadtask, ActionCallback2 actioncallback2, String keyword) {
		loadTask = clistloadtask;
		result = actioncallback2;
		this.keyword = keyword;
	}
	public final void run() {
		loadTask.view.showStatusDialog(CListView.getActivity(loadTask.view), result);
		// Show the message as the only row of the list
		ArrayList arraylist = new ArrayList();
		HashMap hashmap = new HashMap();
		hashmap.put("text", keyword);
		arraylist.add(hashmap);
		// The single "text" key is bound to one text view of the row layout.
		SimpleTextAdapter textAdapter = new SimpleTextAdapter(CListView.getActivity(loadTask.view), arraylist,
				R.layout.clist_message_item, new String[] { "text" },
				new int[] { R.id.item_text });
		CListView.getListView(loadTask.view).setAdapter(textAdapter);
	}
}
