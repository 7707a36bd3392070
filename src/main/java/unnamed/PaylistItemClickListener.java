/*
 * Starts a payment for the tapped row according to its PayItem code. Code 2 shows a processing
 * dialog, stores it on the activity and runs PayTask with the activity's order data at once. Code
 * 1 first looks for a payment client package among installed apps: if found it runs PayTask,
 * otherwise it shows a download progress dialog and fetches an installer on a new thread. Any
 * other code does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.view.View;

import cn.ralrotra.client2022818.PaylistActivity;
import cn.ralrotra.client2022818.R;

import java.util.List;

final class PaylistItemClickListener implements View.OnClickListener
{
	private PaylistAdapter adapter;
	private int position;
	
	PaylistItemClickListener(PaylistAdapter a, int i)
	{
		adapter = a;
		position = i;
	}

	@Override
	public final void onClick(View paramView)
	{
		switch (((PayItem)this.adapter.items.get(this.position)).code)
		{
			case 2:
				PaylistActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", 
						this.adapter.activity.getString(R.string.pay_processing)));
				new PayTask(this.adapter.activity, this.adapter.activity.orderData, this.adapter.context,
						((PayItem)this.adapter.items.get(this.position)).code).execute();
				return;
				
			case 1:
				boolean flag = false;
				ApkInstallHelper installHelper = new ApkInstallHelper(adapter.activity);
				// Flags 0 requests only basic package info, which is enough to compare package
				// names.
				List<PackageInfo> localList = installHelper.context.getPackageManager().getInstalledPackages(0);
				
				// Look for the Alipay client among the installed packages
				for (int i = 0; i < localList.size(); i++)
				{
					if (localList.get(i).packageName.equalsIgnoreCase("com.alipay.android.app"))
					{
						flag = true;
						break;
					}
				}
				if (!flag)
				{
					// The download goes to temp.apk in the app cache directory; the progress
					// dialog is kept on the helper, which the download runnable receives.
					String aps = installHelper.context.getCacheDir().getAbsolutePath();
					installHelper.progress =
							AppLog.showProgressDialog(installHelper.context, null,
							installHelper.context.getString(R.string.pay_plugin_downloading), false);
					
					new Thread(new ApkDownloadRunnable(installHelper, aps + "/temp.apk")).start();
				}
				// PayTask starts here only when the package was already installed; this listener
				// does not start payment after a download.
				if (flag)
					new PayTask(adapter.activity, adapter.activity.orderData, adapter.context,
							((PayItem)adapter.items.get(position)).code).execute();
				break;
		}
	}
}
