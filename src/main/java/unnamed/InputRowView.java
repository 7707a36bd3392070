/*
 * Row view for a text input: inflates its layout into itself and exposes its icon, button, edit
 * text and counter as fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.ActionView;

//文本输入框子控件对象定义
public final class InputRowView extends LinearLayout {
	public InputRowView(final ActionView view, final Context context) {
		super(context);
		inflate(context, R.layout.zhui_inputrow, this);
		this.icon = (ImageView) this.findViewById(R.id.zhui_inputrow_icon);
		this.button = (Button) this.findViewById(R.id.zhui_inputrow_button);
		this.editText = (EditText) this.findViewById(R.id.zhui_inputrow_edittext);
		// CharLimitTextWatcher reads editText and writes this counter, so both views must exist in
		// the layout for that watcher to work.
		this.counter = (TextView) this.findViewById(R.id.zhui_inputrow_counter);
	}
	public ImageView icon;
	public Button button;
	public EditText editText;
	public TextView counter;
}
