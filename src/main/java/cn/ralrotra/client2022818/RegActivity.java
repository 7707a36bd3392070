/*
 * Replaces the inherited container's content with a RegFormView built for this activity.
 */
package cn.ralrotra.client2022818;

import android.os.Bundle;

import unnamed.RegFormView;

public class RegActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		container.removeAllViews();
		container.addView(new RegFormView(this, this));
	}

}
