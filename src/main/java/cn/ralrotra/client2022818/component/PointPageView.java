/*
 * Draws a row of page dots, one per page and centred across the view, with the dot at pageIndex
 * white and the rest grey. setPageCount asks for a new layout because the dot count changes;
 * setPageIndex only redraws. The height is fixed at 12dp.
 */
package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a slideshow: one per page, the current one white, the others grey.
 */
public class PointPageView extends View {

	private int pageCount;
	private int pageIndex;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointPageView(Context context) {
		super(context);
	}

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageIndex(int index) {
		pageIndex = index;
		invalidate();
	}

	public void setPageCount(int count) {
		pageCount = count;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = (int) (12 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = getHeight() / 4f;
		float gap = r * 3;
		// Radius is a quarter of the height and centres are three radii apart. With height 24px,
		// r=6 and gap=18; 3 pages in a 100px width start at x=(100-36)/2=32, giving centres 32, 50
		// and 68.
		float x = (getWidth() - gap * (pageCount - 1)) / 2f;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == pageIndex ? 0xFFFFFFFF : 0xFF999999);
			canvas.drawCircle(x + gap * i, getHeight() / 2f, r, paint);
		}
	}
}
