/*
 * Opens the share screen with three extras: the page's action item, the product name as the title,
 * and the first product image URL, or an empty string when the product has no images.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.ShareActivity;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {
	
	private CommodityDetailUpdater parent;
	
	ShareClickListener(CommodityDetailUpdater Parent) {
		parent = Parent;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(parent.commodityView), ShareActivity.class);
		intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(parent.commodityView));
		intent.putExtra("Title", parent.item.product.name);
		// This checks the array length, so an empty image array yields an empty URL rather than an
		// index error.
		intent.putExtra("ImageURL", parent.item.product.images.length > 0 ? parent.item.product.images[0] : "");
		CommodityDetailPageView.getActivity(parent.commodityView).startActivity(intent);
	}
	
}
