/*
 * Holds one share target: an icon drawable resource id, a display label and a numeric type.
 */
package unnamed;

import cn.ralrotra.client2022818.ShareActivity;

public final class ShareItem
{
	Integer icon;
	String label;
	int type;

	public ShareItem(ShareActivity activity, Integer icon, String label, int type)
	{
		this.icon = icon;
		this.label = label;
		this.type = type;
	}
}
