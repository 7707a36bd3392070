/*
 * Retries loading the main content from an error dialog: the main activity is flagged as loading
 * before its load runnable starts on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2022818.main;

final class RetryClickListener implements DialogInterface.OnClickListener{
	RetryClickListener(final MainErrorDialogRunnable holder){
		this.holder = holder;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		AppLog.debug("loadContent Start 4");
		main.setLoading(holder.parent.activity, true);
		new Thread(main.getLoadRunnable(holder.parent.activity)).start();
	}
	private MainErrorDialogRunnable holder;
}
