/*
 * Replaces the inherited container's content with a UserInfoView built for this activity.
 */
package cn.ralrotra.client2022818;

import android.os.Bundle;

import unnamed.UserInfoView;

public class UserInfoActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		container.removeAllViews();
		container.addView(new UserInfoView(this, this));
	}

}
