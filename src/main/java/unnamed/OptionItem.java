package unnamed;

import cn.ralrotra.client2022818.OptionListActivity;

/**
 * One option: display title and integer value. The activity argument is unused.
 */
public final class OptionItem
{
	String title = "";
	int value = 0;

	public OptionItem(OptionListActivity paramOptionListActivity, String paramString, int paramInt)
	{
		this.title = paramString;
		this.value = paramInt;
	}
}
