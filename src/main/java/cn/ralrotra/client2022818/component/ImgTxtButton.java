package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonTouchListener;

/**
 * An image and a label (the child TextView tagged "mText") that act as one button: the label turns
 * font_color3 while pressed or focused, font_color4 after.
 */
public class ImgTxtButton extends LinearLayout {

	public ImgTxtButton(Context context) {
		super(context);
		init();
	}

	public ImgTxtButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClickable(true);
		setFocusable(true);
		setOnTouchListener(new ImgTxtButtonTouchListener(this));
		setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
	}
}
