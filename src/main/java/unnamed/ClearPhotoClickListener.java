/*
 * Removes a taken photo on click: drops the stored photo URI, blanks the preview image and hides
 * the image row's button.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener{
	public ClearPhotoClickListener(final ActionView view){
		this.actionView = view;
	}
	@Override
	public final void onClick(final View arg0) {
		ActionView.setPhotoUri(actionView, null);
		ActionView.getImageRow(actionView).image.setImageBitmap(null);
		ActionView.getImageRow(actionView).button.setVisibility(View.GONE);
	}
	private ActionView actionView;
}
