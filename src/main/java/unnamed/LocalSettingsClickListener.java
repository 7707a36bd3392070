/*
 * Opens the local settings screen from the adapter's owning activity when the row is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.LocalSettingsActivity;

/**
 * 本地设置的 "点击" 事件
 */
final class LocalSettingsClickListener implements View.OnClickListener {
	/** 选项列表适配器 */
	private OptionListAdapter adapter;

	LocalSettingsClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		// Reaches the activity through the adapter's package-visible field.
		Intent intent = new Intent(this.adapter.activity,
				LocalSettingsActivity.class);
		this.adapter.activity.startActivity(intent);
	}
}
