package unnamed;

import android.view.View;

/** A menu bar cell: the bar slides away and the cell's action opens. */
public final class MenuItemClickListener implements View.OnClickListener {
	public MenuItemClickListener(final MenuAdapter adapter, final ActionItem item){
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(final View v) {
		adapter.activity.menuBarView.hide();
		ActionLauncher.openAction(adapter.activity, item, null);
	}
	private MenuAdapter adapter;
	private ActionItem item;
}
