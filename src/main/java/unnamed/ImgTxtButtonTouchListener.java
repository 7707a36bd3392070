/*
 * Touch listener that gives press feedback on a view by recolouring its child TextView tagged
 * "mText" between two colour resources. The ImgTxtButton argument is not stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ImgTxtButton;

public final class ImgTxtButtonTouchListener implements View.OnTouchListener {
    public ImgTxtButtonTouchListener(ImgTxtButton imgTxtButton) {
    }

    
    /**
     * Down sets font_color3, and up sets font_color4. It always returns false so clicks still
     * arrive.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color3));
            return false;
        }
        // Any other action, MOVE and CANCEL included, leaves the colour unchanged, so a cancelled
        // press keeps font_color3.
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color4));
        }

        return false;
    }
}
