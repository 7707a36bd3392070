/*
 * Row view for a checkbox input: inflates its layout into itself and exposes the inner CheckBox so
 * callers can read or set its checked state.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.ActionView;

//选择框输入框子控件对象定义
public final class CheckBoxItemView extends LinearLayout {
	public CheckBoxItemView(final ActionView view, final Context context) {
		super(context);
		inflate(context, R.layout.zhui_checkbox, this);
		this.checkBox = (CheckBox) this.findViewById(R.id.zhui_checkbox_checkbox);
	}
	public CheckBox checkBox;
}
