/*
 * On any dialog button, starts the login screen from the owner's user info activity with
 * "isExtends" set to true, then finishes that activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.LoginActivity;

/**
 * 用户登录对话框 "点击" 事件
 */
final class LoginDialogListener implements DialogInterface.OnClickListener {
	private LogoutClickListener owner;

	LoginDialogListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// The activity is reached through the owner listener's view, so the owner must be built
		// with a non-null view.
		intent.setClass(this.owner.view.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);

		this.owner.view.activity.startActivity(intent);
		// finish runs after startActivity, so the login screen replaces the user info screen.
		this.owner.view.activity.finish();
	}
}
