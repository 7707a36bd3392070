/*
 * Holds one parameter name and value; the ActionView argument is not kept.
 */
package unnamed;

import cn.ralrotra.client2022818.view.ActionView;

//参数名与值
public final class NameValuePair{
	public NameValuePair(final ActionView view, String n, String v){
		this.name = n;
		this.value = v;
	}
	public String name;
	public String value;
}
