/*
 * Shows a confirm-or-dismiss alert built from the launching intent's extras, and keeps an
 * analytics session open while the activity is visible. onCreate copies the extras into a
 * NotificationPayload, uses its content as the dialog message and hands the payload to the confirm
 * handler. onResume and onPause read the same LogDevice resource, so whichever analytics back end
 * starts a session is also the one that stops it.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AppLog;
import unnamed.NotificationPayload;
import unnamed.DismissClickListener;
import unnamed.ConfirmClickListener;

public class AlarmAlert extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		MyApplication.instance.register(this);

		Bundle b = this.getIntent().getExtras();

		NotificationPayload np = new NotificationPayload();

		// Bundle getters return 0 for a missing int or long key and null for a missing string, so
		// absent extras give a zeroed payload and an empty message rather than an error.
		np.scId = b.getInt("SCID");
		np.softId = b.getInt("SoftID");
		np.newLastId = b.getLong("NewLastID");
		np.newContent = b.getString("NewContent");
		np.zhuiType = b.getInt("ZhuiType");
		np.zhuiId = b.getInt("ZhuiID");

		AppLog.debug("ZhuiDebug", "Alam:PushType:"
				+ 0 + ":PushID" + 0);

		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.settings_alert)
				.setMessage(np.newContent)
				.setPositiveButton(R.string.confirm,
						new ConfirmClickListener(this, np))
				.setNegativeButton(R.string.dismiss,
						new DismissClickListener(this)).show();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		String logDevice = this.getString(R.string.LogDevice);

		// Any LogDevice value other than "1" or "2" turns analytics off, and onPause then skips it
		// too.
		if (logDevice.equals("1"))
		{
			NdAnalytics.onStartSession(this);
		} else if (logDevice.equals("2"))
		{
			AppLog.onResume(this);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		String logDevice = this.getString(R.string.LogDevice);

		if (logDevice.equals("1"))
		{
			NdAnalytics.onStopSession(this);
		} else if (logDevice.equals("2"))
		{
			AppLog.onPause(this);
		}
	}

}
