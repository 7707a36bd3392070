/*
 * Opens the primary action with the updater's activity. The action is read from the detail view at
 * click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class PrimaryActionClickListener implements View.OnClickListener {
	
	private CommodityDetailUpdater parent;
	
	PrimaryActionClickListener(CommodityDetailUpdater Parent) {
		parent = Parent;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.openAction(parent.activity, CommodityDetailPageView.getPrimaryAction(parent.commodityView), null);
	}
	
}
