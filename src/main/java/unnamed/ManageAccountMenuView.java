/*
 * Builds the account-management screen body. It inflates a list layout into itself, publishes the
 * list view on the activity, fills it with four labels and sets the header title. Clicks go to
 * ManageAccountItemClickListener, which reads the activity back from this view's activity field.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.ManageAccountActivity;
import cn.ralrotra.client2022818.R;

public final class ManageAccountMenuView extends RelativeLayout
{
	final ManageAccountActivity activity;

	public ManageAccountMenuView(ManageAccountActivity a, Context context)
	{
		super(context);
		this.activity = a;
		inflate(context, R.layout.list_view_layout, this);
		a.listView = ((ListView)findViewById(R.id.listView1));
		a.listView.setDividerHeight(1);
		// The label order fixes positions 0 to 3 as handled by the click listener's switch.
		a.listView.setAdapter(new ArrayAdapter(this.activity,
				android.R.layout.simple_list_item_1, new String[] {
				this.activity.getString(R.string.change_username),
				this.activity.getString(R.string.changepwd),
				this.activity.getString(R.string.changeaccount),
				this.activity.getString(R.string.userinfo) }));
		a.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, a));
		a.setHeaderTitle(getResources()
				.getString(R.string.myaccountmanage), null);
	}
}
