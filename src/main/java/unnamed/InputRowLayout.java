package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * Row with a title and an edit field, both taken from input_item. Callers fill them after
 * construction, and the page argument is unused.
 */
public final class InputRowLayout extends LinearLayout {
    /**
     * The Input field.
     */
    public EditText inputField;

    /**
     * The Title view.
     */
    public TextView titleView;

    /**
     * Instantiates a new input row layout.
     *
     * @param context the context
     */
    public InputRowLayout(ModulePageLayout _pl,Context context) {
        super(context);

        inflate(context, R.layout.input_item, this);

        inputField = (EditText) findViewById(R.id.input);
        titleView = (TextView) findViewById(R.id.title);
    }

}
