/*
 * Opens the album screen when the main product image is clicked, passing "isExtends" as true and
 * the detail view's image URL array as "piclist". The array is read from the view at click time,
 * so it holds whatever images the updater last set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.AlbumActivity;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;

final class AlbumClickListener implements View.OnClickListener {
	
	private CommodityDetailUpdater parent;
	
	AlbumClickListener(CommodityDetailUpdater parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(parent.commodityView), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", CommodityDetailPageView.getImages(parent.commodityView));

		CommodityDetailPageView.getActivity(parent.commodityView).startActivity(intent);
	}
	
}
