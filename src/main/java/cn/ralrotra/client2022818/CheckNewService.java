/*
 * Keeps a single repeating RTC_WAKEUP alarm that broadcasts to CheckAlarmReceiver. Each start
 * command replaces the previous alarm, and destroying the service cancels it. With background
 * notification switched off, the service stops itself without scheduling anything.
 */
package cn.ralrotra.client2022818;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import unnamed.CheckNewBinder;

/**
 * Background check for new content over http: a repeating alarm, every "interval" minutes, that
 * runs CheckAlarmReceiver. Stopping the service cancels the alarm.
 */
public class CheckNewService extends Service
{

	/**
	 * The alarm's broadcast, held so a later start or onDestroy can cancel it.
	 */
	private PendingIntent alarmIntent;

	@Override
	public IBinder onBind(Intent intent)
	{
		return new CheckNewBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		SharedPreferences prefs = getSharedPreferences("cn.ralrotra.client2022818_preferences", MODE_PRIVATE);
		// Defaults to on when the preference was never saved.
		if (!prefs.getBoolean("bgnotification", true))
		{
			stopSelf();
			return START_NOT_STICKY;
		}
		// Converts minutes to milliseconds: the default "30" gives 1,800,000 ms, which is also the
		// delay before the first check.
		long interval = Long.parseLong(prefs.getString("interval", "30")) * 60000L;
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		if (alarmIntent != null)
		{
			alarmManager.cancel(alarmIntent);
		}
		alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class), 0);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, alarmIntent);
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		if (alarmIntent != null)
		{
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(alarmIntent);
		}
		super.onDestroy();
	}

}
