package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleConfig;

/**
 * A text cell that a styled module draws with a background and a 1 px frame.
 */
public class FrameTextView extends TextView {

	private Paint framePaint;

	public FrameTextView(Context context) {
		super(context);
	}

	public FrameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Mode 1 is a focus cell, 2 any other. Style 0 has no background and no frame.
	 */
	public void applyStyle(ModuleConfig config, int mode, ModulePageLayout.ColorScheme scheme) {
		if (config.styleType == 0) {
			setBackgroundColor(Color.TRANSPARENT);
			framePaint = null;
		} else {
			setBackgroundColor(mode == 1 ? scheme.altEvenRowColor : scheme.evenRowColor);
			framePaint = new Paint();
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setStrokeWidth(1);
			framePaint.setColor(mode == 1 ? scheme.altDividerColor : scheme.dividerColor);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (framePaint != null) {
			canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, framePaint);
		}
	}
}
