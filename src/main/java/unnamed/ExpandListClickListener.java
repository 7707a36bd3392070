/*
 * Starts loading more entries into a list when its footer is tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListFullView;

public final class ExpandListClickListener implements View.OnClickListener{
	public ExpandListClickListener(final ListHolder holder){
		this.holder = holder;
	}
	@Override
	public final void onClick(final View v) {
		// The list is marked incomplete and the footer swaps its arrow and count for a loading
		// indicator before prepareLoad, then the load runs on a new thread.
		CListFullView.setLoadComplete(holder.listView, false);
		v.findViewById(R.id.zhui_list_arrow).setVisibility(View.GONE);
		v.findViewById(R.id.zhui_list_loadingcount).setVisibility(View.GONE);
		v.findViewById(R.id.clistfull_loading_container).setVisibility(View.VISIBLE);
		CListFullView.prepareLoad(holder.listView);
		new Thread(CListFullView.getLoadRunnable(holder.listView)).start();
	}
	private ListHolder holder;
}
