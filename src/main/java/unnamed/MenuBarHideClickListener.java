/*
 * Hides the given menu bar by calling its hide method when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.BaseMenuBar;

public final class MenuBarHideClickListener implements
		View.OnClickListener {
	public MenuBarHideClickListener(final BaseMenuBar menu){
		this.menuBar = menu;
	}
	@Override
	public final void onClick(final View v) {
		menuBar.hide();
	}
	private BaseMenuBar menuBar;
}
