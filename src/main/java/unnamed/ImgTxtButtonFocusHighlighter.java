/*
 * Focus listener that recolours the child TextView tagged "mText" inside the focused view. It uses
 * font_color3 while focus is held and font_color4 once focus is lost. The ImgTxtButton passed in
 * is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ImgTxtButton;

public final class ImgTxtButtonFocusHighlighter implements View.OnFocusChangeListener {
    public ImgTxtButtonFocusHighlighter(ImgTxtButton imgTxtButton) {
    }

    
    public final void onFocusChange(View paramView, boolean hasFocus) {
        if (hasFocus) {
            ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color3));
            return;
        }

        ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color4));
    }
}
