/*
 * Shows the server's status message from the form list that ShareRunnable stored on the activity
 * before posting this runnable.
 */
package unnamed;

import cn.ralrotra.client2022818.ShareActivity;

final class ShareFailureRunnable implements Runnable
{
	private ShareRunnable shareTask;
	
	ShareFailureRunnable(ShareRunnable a)
	{
		this.shareTask = a;
	}

	@Override
	public final void run()
	{
		ShareActivity.showMessage(shareTask.itemListener.activity, shareTask.itemListener.activity, 
				ShareActivity.getFormList(shareTask.itemListener.activity).status.message);
	}
}
