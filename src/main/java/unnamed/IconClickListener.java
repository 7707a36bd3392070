/*
 * Opens the first item behind a loaded icon; with an empty item list a tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.main;

final class IconClickListener implements View.OnClickListener{
	IconClickListener(final LoadIconTask task){
		this.task = task;
	}
	@Override
	public final void onClick(final View v) {
		if(task.items.size() > 0){
			// A pending banner-hide callback is cancelled and the banner hidden at once before the
			// action opens.
			main.getHandler(task.activity).removeCallbacks(main.getHideBannerRunnable(task.activity));
			main.getBannerView(task.activity).setVisibility(View.GONE);
			ActionLauncher.openAction(
					task.activity, 
					(ActionItem)task.items.get(0), 
					null);
		}
	}
	private LoadIconTask task;
}
