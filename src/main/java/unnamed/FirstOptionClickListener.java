/*
 * Uses the adapter's activity both as the intent's context and to start it, so the adapter must
 * hold a live activity when the row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.ManageAccountActivity;

/**
 * Option 1: opens the account management screen.
 */
public final class FirstOptionClickListener implements View.OnClickListener {

	private OptionListAdapter adapter;

	public FirstOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ManageAccountActivity.class);
		// The isExtends extra is set to true on every tap.
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
