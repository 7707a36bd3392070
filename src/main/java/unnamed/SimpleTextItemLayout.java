package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.FrameTextView;
import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * Inflates text_item into itself and exposes its FrameTextView unstyled. The page argument is not
 * used.
 */
public final class SimpleTextItemLayout extends LinearLayout {
    /**
     * The Text view.
     */
    public FrameTextView textView;

    /**
     * Instantiates a new simple text item layout.
     *
     * @param context the context
     */
    public SimpleTextItemLayout(ModulePageLayout _pl, Context context) {
        super(context);

        inflate(context, R.layout.text_item, this);

        textView = (FrameTextView) findViewById(R.id.txt_item);
    }

}
