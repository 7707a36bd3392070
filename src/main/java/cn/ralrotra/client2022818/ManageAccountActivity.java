/*
 * Replaces whatever the inherited container holds with one ManageAccountMenuView built for this
 * activity.
 */
package cn.ralrotra.client2022818;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountMenuView;

public class ManageAccountActivity extends BaseActivity
{

	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		container.removeAllViews();
		container.addView(new ManageAccountMenuView(this, this));
	}

}
