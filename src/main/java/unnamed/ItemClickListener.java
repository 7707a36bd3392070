/*
 * Handles a tap on an adapter row by taking the ModuleItem at the same index in the items list and
 * launching one of its actions through ActionLauncher. The action chosen is the first one flagged
 * isDefault, or the first action when none is flagged. The items list must line up with the
 * adapter's rows, because position indexes it directly.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * view 被 "点击"
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

	private ModulePageLayout layout;
	private ArrayList items;

	public ItemClickListener(ModulePageLayout layout, ArrayList items) {
		super();
		this.layout = layout;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// A null or empty action list makes the tap do nothing.
		if ((((ModuleItem) items.get(position)).actions == null)
				|| (((ModuleItem) items.get(position)).actions.size() <= 0)) {
			return;
		} else {
			ModuleItem modelItem = ((ModuleItem) items.get(position));
			ActionItem mainItem = (ActionItem) modelItem.actions.get(0);
			// Stops at the first default, so a later default in the list is never chosen.
			for (int i = 0; i < modelItem.actions.size(); i++) {
				if (((ActionItem) modelItem.actions.get(i)).isDefault) {
					mainItem = (ActionItem) modelItem.actions.get(i);
					break;
				}
			}

			// With several actions, the chosen action is opened along with an InnerItem wrapping
			// the whole module item. With exactly one action, it is opened with no extra item.
			if (modelItem.actions.size() > 1) {
				InnerItem mainInnerItem = new InnerItem(true, null, modelItem);
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), mainItem, mainInnerItem);
			} else if ((modelItem.actions.size() == 1) && (mainItem != null)) {
				ActionLauncher.openAction(ModulePageLayout.getActivity(layout), mainItem, null);
			}
		}// if - else end
	}// onItemClick() end

}// class end
