package cn.ralrotra.client2022818;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity
{

	// The form's worker thread posts its messages through the handler of the base activity.
	public static Handler getHandler(ChangePasswordActivity activity)
	{
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		container.removeAllViews();
		container.addView(new ChangePasswordView(this, this));
	}

}
