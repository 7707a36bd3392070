/*
 * Handles a tap on a share target. If the target may proceed it shows a cancelable spinner stored
 * on the activity and runs ShareRunnable on a new thread; otherwise it shows a message that a
 * required app is missing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareActivity activity;
	
	public ShareItemClickListener(ShareActivity a)
	{
		this.activity = a;
	}

	/**
	 * The test groups as (type is neither 1 nor 2) or wxApi is null or the app is installed, so
	 * only types 1 and 2 with an API object and no app reach the message; type 3 always proceeds.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Share types 1 and 2 need the WeChat app
		if ((((ShareItem)ShareActivity.getShareItems(activity).get(position)).type != 1) &&
				(((ShareItem)ShareActivity.getShareItems(activity).get(position)).type != 2) ||
				(MyApplication.wxApi == null) || (MyApplication.wxApi.isWXAppInstalled()))
		{
			// The dialog is set on the activity before the thread starts, since ShareRunnable
			// dismisses it through the same getter.
			ShareActivity.setProgressDialog(activity, new ProgressDialog(activity));
			ShareActivity.getProgressDialog(activity).setCancelable(true);
			ShareActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
			ShareActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.please_wait));
			ShareActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
			ShareActivity.getProgressDialog(activity).show();
			
			new Thread(new ShareRunnable(this, position)).start();
		}
		else
		{
			ShareActivity.showMessage(activity, activity, activity.getString(R.string.need_wxinstalled));
		}
	}
}
