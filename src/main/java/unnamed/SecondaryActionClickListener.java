/*
 * Opens the secondary action with the updater's activity when the shop row is clicked. The action
 * is read from the detail view at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class SecondaryActionClickListener implements View.OnClickListener {
	
	private CommodityDetailUpdater parent;
	
	SecondaryActionClickListener(CommodityDetailUpdater Parent) {
		parent = Parent;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.openAction(parent.activity, CommodityDetailPageView.getSecondaryAction(parent.commodityView), null);
	}
	
}
