/*
 * Turns a tap on the account menu into starting one of four screens: position 0 opens username
 * change, 1 password change, 2 login and 3 user info. Each launch carries the boolean extra
 * isExtends set to true, and the launching context is the menu view's activity field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2022818.ChangePasswordActivity;
import cn.ralrotra.client2022818.ChangeUsernameActivity;
import cn.ralrotra.client2022818.LoginActivity;
import cn.ralrotra.client2022818.ManageAccountActivity;
import cn.ralrotra.client2022818.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener
{
	private ManageAccountMenuView menuView;
	
	ManageAccountItemClickListener(ManageAccountMenuView view, ManageAccountActivity activity) {
		menuView = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Positions follow the order of the labels ManageAccountMenuView puts in its adapter, so
		// reordering one list means reordering the other.
		switch (position) {
		default:
			break;
		case 0:
			intent.setClass(menuView.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(menuView.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(menuView.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(menuView.activity, UserInfoActivity.class);
		}
		intent.putExtra("isExtends", true);
		menuView.activity.startActivity(intent);
	}
}
