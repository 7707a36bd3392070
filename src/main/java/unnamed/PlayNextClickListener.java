/*
 * On click, opens the held ModuleItem's default action, or its first action if none is flagged,
 * through ActionLauncher on the page's activity. A null or empty action list ignores the click.
 * Items with more than one action also pass an InnerItem wrapping the item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * 打开模块元素所对应动作的 "点击" 事件
 */
public final class PlayNextClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ModuleItem item;

	public PlayNextClickListener(ModulePageLayout layout, ModuleItem item) {
		super();
		this.layout = layout;
		this.item = item;
	}

	public final void onClick(View v) {
		if (item.actions == null || item.actions.size() <= 0) {
			return;
		} else {
			ActionItem action = (ActionItem) item.actions.get(0);
			// The loop breaks at the first isDefault entry, so at most one default is honored.
			for (int i = 0; i < item.actions.size(); i++) {
				if (((ActionItem) item.actions.get(i)).isDefault) {
					action = (ActionItem) item.actions.get(i);
					break;
				}
			}

			// The action count decides whether the InnerItem is sent; with exactly one action,
			// null is passed instead.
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
