package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ImgTxtButton;

public final class ImgTxtButtonTouchHighlighter implements View.OnTouchListener {
    public ImgTxtButtonTouchHighlighter(ImgTxtButton imgTxtButton) {
    }

    
    /**
     * Action 0 is down and sets font_color3. Action 1 is up and sets font_color4. Others, such as
     * cancel, keep the colour. It returns false so clicks still fire.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 0) {
            ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color3));
            return false;
        }
        if (paramMotionEvent.getAction() == 1) {
            ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color4));
        }

        return false;
    }
}
