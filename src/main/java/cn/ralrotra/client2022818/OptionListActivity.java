/*
 * Builds the "more" options screen. onCreate sets the header title and fills the container with an
 * OptionListHeaderView. The static bindOptions builds the option items and sets the adapter.
 * bindOptions dereferences listView, so a caller must assign it first.
 */
package cn.ralrotra.client2022818;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListHeaderView;

/**
 * The "more" screen: account (value 1, left out when the HideAccount extra is set), local settings
 * (2) and the update check (3).
 */
public class OptionListActivity extends BaseActivity
{

	public ListView listView;

	public static void bindOptions(OptionListActivity activity)
	{
		ArrayList items = new ArrayList();
		// A missing extra reads as false, so the account entry is shown by default.
		if (!activity.getIntent().getBooleanExtra("HideAccount", false))
		{
			items.add(new OptionItem(activity, activity.getString(R.string.myaccountmanage), 1));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.local_settings), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.check_update), 3));
		// The numeric values passed above are what identify each option.
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setHeaderTitle(getString(R.string.zhui_menuitem_choosemore), null);
		container.removeAllViews();
		container.addView(new OptionListHeaderView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
	}

}
