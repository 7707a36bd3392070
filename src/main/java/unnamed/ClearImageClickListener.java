/*
 * Clears the ActionView's chosen file on click, showing the file chooser again and hiding the file
 * info so the row returns to its empty state.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener{
	public ClearImageClickListener(final ActionView view){
		this.actionView = view;
	}
	@Override
	public final void onClick(final View v) {
		ActionView.setFileUri(actionView, null);
		ActionView.getFileChooser(actionView).setVisibility(View.VISIBLE);
		ActionView.getFileInfo(actionView).setVisibility(View.GONE);
	}
	private ActionView actionView;
}
