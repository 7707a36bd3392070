/*
 * Shows the message of an exception thrown during sharing; ShareRunnable posts it to the
 * activity's handler so it runs on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client2022818.ShareActivity;

final class ShareErrorRunnable implements Runnable
{
	private ShareRunnable shareTask;
	private Exception error;
	
	ShareErrorRunnable(ShareRunnable a, Exception b)
	{
		shareTask = a;
		error = b;
	}

	@Override
	public final void run()
	{
		ShareActivity.showMessage(shareTask.itemListener.activity, shareTask.itemListener.activity, error.getMessage());
	}
}
