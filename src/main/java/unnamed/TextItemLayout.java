/*
 * Inflates text_item and styles its FrameTextView from a ModuleConfig, in a focused or normal
 * variant chosen by is_focus.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.FrameTextView;
import cn.ralrotra.client2022818.component.ModulePageLayout;

public final class TextItemLayout extends LinearLayout {
    /**
     * The Text view.
     */
    public FrameTextView textView;

    /**
     * Instantiates a new text item layout.
     *
     * @param item the item
     * @param context the context
     * @param is_focus the is_focus
     */
    public  TextItemLayout(ModulePageLayout l,Context context, ModuleConfig item, boolean is_focus) {
        super(context);

        inflate(context, R.layout.text_item, this);

        textView = (FrameTextView) findViewById(R.id.txt_item);

        // A columnCount above zero guards the division; display modes 0 and 1 keep the layout's
        // width.
        if ((item.columnCount > 0) && (item.displayMode >1))
        {
            // For example, a 500 px page with 3 columns gives (500-20)/3-3 = 157 px.
            textView.getLayoutParams().width = (ModulePageLayout.getPageWidth(l)-20)/item.columnCount-3;
            if (item.displayMode == 3)
                textView.setSingleLine(true);
        }

        // Style variant 1 is used when focused and 2 otherwise; the colour, size and padding set
        // after this call replace any the style applied.
        textView.applyStyle(item, is_focus?1:2, ModulePageLayout.getColorScheme(l));

        if (is_focus)
            textView.setTextColor(item.focusTextColor);
        else
            textView.setTextColor(item.textColor);

        textView.setTextSize(15);
        textView.setPadding(10, 10, 10, 10);

        // Alignment 1 centres, 2 aligns left and 3 aligns right; any other value keeps the
        // layout's gravity.
        switch (item.alignment) //居左居中居右
        {
            case 1: textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);break;
            case 2: textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);break;
            case 3: textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);break;
        }
    }

}
