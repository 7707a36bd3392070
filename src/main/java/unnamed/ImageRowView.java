/*
 * Row view for the quick-photo input: inflates its layout into itself and keeps references to its
 * two side containers, preview image and button so listeners can change them directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.ActionView;

//随手拍按钮输入框子控件对象定义
public final class ImageRowView extends LinearLayout {
	public ImageRowView(final ActionView view, final Context context) {
		super(context);
		inflate(context, R.layout.zhui_imagerow, this);
		this.leftContainer = (RelativeLayout) this.findViewById(
				R.id.zhui_imagerow_left_container);
		this.rightContainer = (RelativeLayout) this.findViewById(
				R.id.zhui_imagerow_right_container);
		// ClearPhotoClickListener blanks this image and hides the button to reset the row.
		this.image = (ImageView) this.findViewById(R.id.zhui_imagerow_image);
		this.button = (Button) this.findViewById(R.id.zhui_imagerow_button);
	}
	public RelativeLayout leftContainer;
	public RelativeLayout rightContainer;
	public ImageView image;
	public Button button;
}
