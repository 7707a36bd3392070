package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of an image module (layout image_item).
 */
public class FrameImageView extends ImageView {

	public FrameImageView(Context context) {
		super(context);
	}

	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
