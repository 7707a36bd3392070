/*
 * Focus listener that finds the TextView tagged "mText" under the view whose focus changed. It
 * sets that text to font_color3 on gaining focus and to font_color4 on losing it. The constructor
 * argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements View.OnFocusChangeListener {
    public ImgTxtButtonFocusListener(ImgTxtButton imgTxtButton) {
    }

    
    public final void onFocusChange(View paramView, boolean hasFocus) {
        if (hasFocus) {
            ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color3));
            return;
        }

        ((TextView) paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.font_color4));
    }
}
