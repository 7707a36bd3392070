/*
 * Inflates the shared list layout, publishes its list view with one-pixel dividers on the
 * activity, then lets OptionListActivity.bindOptions fill it. Binding comes last so the activity's
 * listView field is already set when it runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.OptionListActivity;
import cn.ralrotra.client2022818.R;

public final class OptionListHeaderView extends RelativeLayout
{
	public OptionListHeaderView(final OptionListActivity activity, Context context)
	{
		super(context);
		inflate(context, R.layout.list_view_layout, this);
		activity.listView = ((ListView)findViewById(R.id.listView1));
		activity.listView.setDividerHeight(1);
		OptionListActivity.bindOptions(activity);
	}
}
