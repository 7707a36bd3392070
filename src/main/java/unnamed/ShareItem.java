package unnamed;

import cn.ralrotra.client2022818.ShareActivity;

/**
 * One share target: drawable id, label, and the type sent as sharetype.
 */
public final class ShareItem
{
	Integer icon;
	String label;
	int type;

	public ShareItem(ShareActivity paramShareActivity, Integer paramInteger, String paramString, int paramInt)
	{
		this.icon = paramInteger;
		this.label = paramString;
		this.type = paramInt;
	}
}
