/*
 * On click, launches the held ModuleItem's first isDefault action, falling back to its first
 * action, through ActionLauncher on the page's activity. A null or empty action list makes the
 * click do nothing. With several actions, an InnerItem wrapping the item goes along.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * 打开模块元素所对应动作的 "点击" 事件
 */
public final class PlayPreviewClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ModuleItem item;

	public PlayPreviewClickListener(ModulePageLayout layout, ModuleItem item) {
		super();
		this.layout = layout;
		this.item = item;
	}

	public final void onClick(View v) {
		if (item.actions == null || item.actions.size() <= 0) {
			return;
		} else {
			ActionItem action = (ActionItem) item.actions.get(0);
			// Stops at the first isDefault entry, so any later default is ignored.
			for (int i = 0; i < item.actions.size(); i++) {
				if (((ActionItem) item.actions.get(i)).isDefault) {
					action = (ActionItem) item.actions.get(i);
					break;
				}
			}

			// Only the action count decides whether an InnerItem is sent; with a single action the
			// extra argument is null.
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
