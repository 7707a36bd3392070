/*
 * Opens the option list screen from the menu's last "more" cell, marked with the isExtends flag
 * and told whether the configuration hides the account.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.OptionListActivity;
import cn.ralrotra.client2022818.main;

final class AddItemClickListener implements View.OnClickListener{
	AddItemClickListener(final MenuAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(adapter.activity,
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("HideAccount", main.getConfig(adapter.activity).hideAccount);
		adapter.activity.startActivity(intent);
	}
	private MenuAdapter adapter;
}
