/*
 * Pairs an option's display title with an integer value, both package-visible fields.
 */
package unnamed;

import cn.ralrotra.client2022818.OptionListActivity;

public final class OptionItem
{
	String title = "";
	int value = 0;

	public OptionItem(OptionListActivity activity, String title, int value)
	{
		this.title = title;
		this.value = value;
	}
}
