/*
 * Inflates the labeled_item layout into itself and exposes the row and title views as public
 * fields for callers to fill in. The activity argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

public final class LabeledItemView extends LinearLayout {
	
	public View rowView;
	public TextView titleView;

	public LabeledItemView(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.labeled_item, this);
		this.rowView = findViewById(R.id.rowView);
		this.titleView = ((TextView) findViewById(R.id.titleView));
	}
}
