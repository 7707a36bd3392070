/*
 * On click, opens the held ModuleItem's first isDefault action, or its first action, through
 * ActionLauncher on the page's activity. A null or empty action list does nothing. When the item
 * has more than one action, an InnerItem wrapping it is passed too.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * 打开模块元素所对应动作的 "点击" 事件
 */
public final class ShowDetailClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ModuleItem item;

	public ShowDetailClickListener(ModulePageLayout layout, ModuleItem item) {
		super();
		this.layout = layout;
		this.item = item;
	}

	public final void onClick(View v) {
		if (item.actions == null || item.actions.size() <= 0) {
			return;
		} else {
			ActionItem action = (ActionItem) item.actions.get(0);
			// The search ends at the first default, so only one default is ever used.
			for (int i = 0; i < item.actions.size(); i++) {
				if (((ActionItem) item.actions.get(i)).isDefault) {
					action = (ActionItem) item.actions.get(i);
					break;
				}
			}

			// The action count decides whether the InnerItem goes along; a single action is opened
			// with null.
			if (item.actions.size() > 1) {
				InnerItem inneritem = new InnerItem(true, null,
						item);
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, inneritem);
			} else if (item.actions.size() == 1 && action != null) {
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, null);
			}
		}// if - else end
	}// onClick() end

}// class end
