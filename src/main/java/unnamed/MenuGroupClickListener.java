/*
 * Opens a menu group's first action when a cell is tapped, ignoring taps coming from the main menu
 * view and positions beyond the configured groups.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2022818.main;

//点击扩展栏目
public final class MenuGroupClickListener implements AdapterView.OnItemClickListener {
	public MenuGroupClickListener(final main activity){
		this.activity = activity;
	}
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (parent != main.getMenuView(activity) 
				&& main.getConfig(activity).menuGroups.size() > position) {
			// A group with several items also passes an InnerItem wrapping the whole group; a
			// single-item group opens with no InnerItem, and an empty group does nothing.
			if (((MenuGroup) main.getConfig(activity).menuGroups
					.get(position)).items.size() > 1) {
				final InnerItem item = new InnerItem(
						true,
						(MenuGroup) main.getConfig(activity).menuGroups
								.get(position), null);
				ActionLauncher.openAction(
						activity, 
						(ActionItem)((MenuGroup) main.getConfig(activity).menuGroups
								.get(position)).items.get(0), 
						item);
			} else if (((MenuGroup) main.getConfig(activity).menuGroups
					.get(position)).items.size() == 1) {
				ActionLauncher.openAction(
						activity,
						(ActionItem)((MenuGroup) main.getConfig(activity).menuGroups
								.get(position)).items.get(0), null);
			}
		}
	}
	private main activity;
}
