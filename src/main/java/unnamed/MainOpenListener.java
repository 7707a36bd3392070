/*
 * Click handler that reopens the main activity with the adapter's context; the two flags below
 * bring back an existing instance instead of stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.main;

final class MainOpenListener implements View.OnClickListener {

	private ImageListAdapter adapter;
	
	
	MainOpenListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, main.class);
		
		// 清空Task中位于其上的Activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 已在栈顶时不再新建
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		adapter.context.startActivity(intent);
	}
	
}
