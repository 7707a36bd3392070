/*
 * On any dialog button, starts the registration screen from the owner's user info activity with
 * "isExtends" set to true, then finishes that activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.RegActivity;

/**
 * 注册新用户对话框 "点击" 事件
 */
final class RegisterDialogListener implements DialogInterface.OnClickListener {
	/** 注销登录的 "点击" 事件 */
	private LogoutClickListener owner;

	RegisterDialogListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// The activity comes through the owning logout listener's view.
		intent.setClass(this.owner.view.activity, RegActivity.class);
		intent.putExtra("isExtends", true);

		this.owner.view.activity.startActivity(intent);
		// Finishing after the start means the registration screen replaces the user info screen.
		this.owner.view.activity.finish();
	}
}
