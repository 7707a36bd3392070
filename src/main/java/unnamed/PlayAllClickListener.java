/*
 * On click, launches one of the held ModuleItem's actions through ActionLauncher on the page's
 * activity. It picks the first action flagged isDefault, or else the first in the list, and a null
 * or empty action list does nothing. With several actions an InnerItem built from the item is
 * passed along; with one action nothing extra is passed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * 打开模块元素所对应动作的 "点击" 事件
 */
public final class PlayAllClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ModuleItem item;

	public PlayAllClickListener(ModulePageLayout layout, ModuleItem item) {
		super();
		this.layout = layout;
		this.item = item;
	}

	public final void onClick(View v) {
		if ((this.item.actions == null) || (this.item.actions.size() <= 0)) {
			return;
		} else {
			ActionItem action = (ActionItem) this.item.actions.get(0);
			// Stops at the first default found, so later defaults are ignored.
			for (int i = 0; i < this.item.actions.size(); i++) {
				if (((ActionItem) this.item.actions.get(i)).isDefault) {
					action = (ActionItem) this.item.actions.get(i);
					break;
				}
			}

			// The action count, not which action was picked, decides whether the InnerItem is
			// sent.
			if (this.item.actions.size() > 1) {
				InnerItem inneritem = new InnerItem(true, null, item);
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, inneritem);
			} else if ((this.item.actions.size() == 1) && (action != null)) {
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, null);
			}
		}
	}// onClick() end

}// class end
