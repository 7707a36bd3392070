/*
 * Background check for new content. It reads the vibrate switch and the last seen ID from
 * preferences, asks the server for anything newer and copies the reply into a NotificationPayload.
 * On a successful reply it stores the new last ID, and when the count is non-zero it adds the
 * count to the shared unread total and posts a notification that opens AlarmAlert with the payload
 * as extras. Every exception ends the run with only a log line.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ralrotra.client2022818.AlarmAlert;
import cn.ralrotra.client2022818.CheckAlarmReceiver;
import cn.ralrotra.client2022818.R;

public final class NewContentCheckThread extends Thread {

	private CheckAlarmReceiver receiver;
	private Context context;
	
	public NewContentCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			AppLog.debug("CheckNewService", "Checking new content...");
			// The preferences file named after the package, where the vibrate switch and lastID
			// live.
			SharedPreferences sharedPreferences = context.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE);
			boolean shouldVibrate = sharedPreferences.getBoolean("vibrate", false);
			// Defaults to "0" when no earlier check has stored an ID.
			String lastID = sharedPreferences.getString("lastID", "0");
			int newCount = 0;
			String notiText = "";
			String notiTitle = "";

			String URL = AppConfig.getBaseUrl(context, "") + "/content/NewCheck."
					+ AppConfig.pageExtension + "?ZID=0&LastID="
					+ lastID + AppConfig.getCommonParams(context);
			
			String response = HttpClient.request(context, URL, 0, false, true);
			NewContentResponse result = new NewContentResponse(response);
			
			NotificationPayload payload = new NotificationPayload();

			payload.newContent = result.content;
			// This parse runs before the success check, so a lastId that is not a number sends the
			// whole run to the catch below, even when the reply reports failure.
			payload.newLastId = Long.parseLong(result.lastId);
			payload.zhuiType = result.zhuiType;
			payload.zhuiId = result.zhuiId;
			
			AppLog.debug("CheckNewService",
					"OK,LastID:" + result.lastId + ",newCount:" + result.newCount);

			if (result.status.success) {
				
				// A "0" or empty lastId leaves the stored ID unchanged, so the next check asks
				// from the same point.
				if (!result.lastId.equals("0") && !result.lastId.equals("")) {
					lastID = result.lastId;
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("lastID", lastID);
					editor.commit();
				}
	
				newCount = result.newCount;
				AppLog.debug("CheckNewService", "OK,LastID:" + lastID + ",newCount:"
						+ newCount);
				
				if (newCount != 0) {
					// A static total shared across runs: each check adds its count and nothing
					// here resets it.
					CheckAlarmReceiver.unreadCount += newCount;
					
					notiTitle = context.getString(R.string.notification_from)+context.getString(R.string.app_name)+context.getString(R.string.notification_new_content);
					notiText = result.content;
					
					Intent notificationIntent = new Intent(context, AlarmAlert.class);
					Bundle bundle = new Bundle();

					// scId and softId are never assigned in this method, so they carry whatever
					// NotificationPayload holds by default.
					bundle.putInt("SCID", payload.scId);
					bundle.putInt("SoftID", payload.softId);
					bundle.putLong("NewLastID",payload.newLastId);
					bundle.putString("NewContent", payload.newContent);
					bundle.putInt("ZhuiType", payload.zhuiType);
					bundle.putInt("ZhuiID", payload.zhuiId);

					notificationIntent.putExtras(bundle);
					// Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent and
					// replaces its extras with this run's payload.
					PendingIntent contentIntent = PendingIntent.getActivity(context,
							0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					int icon = R.drawable.icon;
					String tickerText = context.getString(R.string.app_name);
					long when = System.currentTimeMillis();
					Notification notification = new Notification.Builder(context).setSmallIcon(icon)
							.setTicker(tickerText).setWhen(when).setContentTitle(notiTitle)
							.setContentText(notiText).setContentIntent(contentIntent).build();
					notification.defaults |= Notification.DEFAULT_SOUND;
					
					if (shouldVibrate) {
						notification.defaults |= Notification.DEFAULT_VIBRATE;
					}
						
					// Auto-cancel removes the notification once the user taps it.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					AppLog.debug("CheckNewService", "Ready notify:" + newCount);
					// Every check posts under ID 1, so a new notification replaces the previous
					// one instead of stacking.
					receiver.notificationManager.notify(1, notification);
				}
			}
		} catch (Exception e) {
			// Failures from the request, parsing or notify are logged and dropped, and the next
			// check runs as usual.
			AppLog.debug("CheckNewService", "error2:" + e.getMessage());
		}
	}
}
