package cn.ralrotra.client2022818;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import unnamed.NewContentCheckThread;

/**
 * The check alarm: inside the hours from "starttime" to "endtime" (past midnight when the start is
 * later than the end) it runs the new-content check.
 */
public class CheckAlarmReceiver extends BroadcastReceiver
{

	public static int unreadCount = 0;

	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE);
		int start = Integer.parseInt(prefs.getString("starttime", "8"));
		int end = Integer.parseInt(prefs.getString("endtime", "22"));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		boolean inside = start < end ? hour >= start && hour < end : hour >= start || hour < end;
		if (inside)
		{
			new NewContentCheckThread(this, context).start();
		}
	}

}
