/*
 * Dialog button handler that sets the main activity's result to RESULT_CANCELED and does nothing
 * else.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.main;

public final class DismissResultClickListener implements DialogInterface.OnClickListener {
	public DismissResultClickListener(final main activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
	private main activity;
}
