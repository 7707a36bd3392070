package unnamed;

import org.json.JSONObject;

/**
 * One pay method of the pay list: its code (1 Alipay client, 2 direct pay) and its label.
 */
public final class PayItem
{
	int code;
	String label;

	public PayItem(JSONObject o)
	{
		this.code = o.optInt("code");
		this.label = o.optString("label");
	}
}
