/*
 * On click, launches the held ModuleItem's default action, falling back to the first one, through
 * ActionLauncher on the page's activity. A null or empty action list ignores the click. Items with
 * several actions also pass an InnerItem built from the item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * 打开模块元素所对应动作的 "点击" 事件
 */
public final class ShowMenuClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	/** 模块元素Item */
	private ModuleItem item;

	public ShowMenuClickListener(ModulePageLayout layout, ModuleItem item) {
		super();
		this.layout = layout;
		this.item = item;
	}

	public final void onClick(View v) {
		if (item.actions == null || item.actions.size() <= 0) {
			return;
		} else {
			ActionItem action = (ActionItem) item.actions.get(0);
			// The scan breaks at the first isDefault entry, so later defaults never win.
			for (int i = 0; i < item.actions.size(); i++) {
				if (((ActionItem) item.actions.get(i)).isDefault) {
					action = (ActionItem) item.actions.get(i);
					break;
				}
			}

			// The InnerItem is sent only when there are several actions; with exactly one, null is
			// passed in its place.
			if (item.actions.size() > 1) {
				InnerItem inneritem = new InnerItem(true, null,
						item);
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, inneritem);
			} else if (item.actions.size() == 1 && action != null) {
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, null);
			}
		}// if - else in
	}// onClick() end

}// class end
