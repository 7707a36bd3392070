/*
 * Shows the main activity's banner in the configured colour and schedules the hide runnable after
 * the configured duration on the activity's handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.main;

final class ShowBannerRunnable implements Runnable {
	ShowBannerRunnable(final RefreshTask task){
		this.holder = task;
	}
	@Override
	public final void run() {
		main.getBannerView(holder.activity).setBackgroundColor(main.getConfig(holder.activity).banner.color);
		main.getBannerView(holder.activity).setVisibility(View.VISIBLE);
		// IconClickListener removes this same callback when an icon is tapped.
		main.getHandler(holder.activity).postDelayed(main.getHideBannerRunnable(holder.activity), main.getConfig(holder.activity).banner.duration);
	}
	private RefreshTask holder;
}
