package unnamed;

import java.io.Serializable;

/**
 * The sibling actions of an opened action (a menu group or a module), shown as BaseActivity's tabs.
 */
public class InnerItem implements Serializable {

	public MenuGroup group;
	public ModuleItem module;

	public InnerItem(boolean showTabs, MenuGroup group, ModuleItem module) {
		this.group = group;
		this.module = module;
	}
}
