/*
 * Handles a tap on the user panel's exit text by showing one of two dialogs, chosen by the login
 * string captured at construction. A non-empty string offers to confirm or cancel logout, through
 * LogoutConfirmListener and LogoutCancelListener. An empty string shows a prompt whose buttons
 * lead to login, registration or later. The view field is package-visible because those dialog
 * listeners reach the activity through it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.UserInfoActivity;

/**
 * 注销登录的 "点击" 事件
 */
final class LogoutClickListener implements View.OnClickListener {
	/** 登录信息面板 组件 */
	final UserInfoView view;
	/** 登录信息 字符串 */
	private String loginStr;

	LogoutClickListener(UserInfoView userInfoView, UserInfoActivity activity,
			String loginStr) {
		this.view = userInfoView;
		// This is a snapshot; later changes to the stored login are not seen by this listener.
		this.loginStr = loginStr;
	}

	public final void onClick(View v) {
		// loginStr must be non-null. UserInfoView passes the stored value, which defaults to an
		// empty string.
		if (!this.loginStr.equals("")) {
			// 注销登录
			new AlertDialog.Builder(this.view.activity)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.dialog_title_reminder)
					.setMessage(R.string.confirm_exit_message)
					.setPositiveButton(R.string.confirm_dialog_yes,
							new LogoutConfirmListener(this))
					.setNegativeButton(R.string.confirm_dialog_no,
							new LogoutCancelListener(this)).show();
		} else {
			// 提示用户登录或者注册
			new AlertDialog.Builder(this.view.activity)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.dialog_title_reminder)
					.setMessage(
							this.view.activity
									.getString(R.string.confirm_login_message))
					.setPositiveButton(R.string.dialog_login,
							new LoginDialogListener(this))
					.setNeutralButton(R.string.dialog_register_new,
							new RegisterDialogListener(this))
					.setNegativeButton(R.string.dialog_later, new LoginLaterListener(this))
					.show();
		}// if - else end
	}// onClick() end
}
