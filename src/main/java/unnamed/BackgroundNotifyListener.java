/*
 * Reacts to the background-notification checkbox by starting or stopping the service chosen by the
 * notification_protocol string resource. "http" selects CheckNewService, "socket" selects
 * TuisongService, and any other value selects neither. It then updates the checkbox summary and
 * records "bgnotification" in the settings file. Returning true lets the preference keep its new
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2022818.CheckNewService;
import cn.ralrotra.client2022818.LocalSettingsActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public BackgroundNotifyListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		// This name follows the default "<package>_preferences" file pattern, which the settings
		// screen's own preferences also use.
		SharedPreferences prefs = activity.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		// A CheckBoxPreference delivers its new state as a Boolean, which is unboxed here.
		if ((Boolean)value == true) {
			// 开启长连接或Socket通信服务
			if (activity.getString(R.string.notification_protocol).equals("http")) {
				activity.startService(new Intent(activity, CheckNewService.class));
			}
			
			if (activity.getString(R.string.notification_protocol).equals("socket")) {
				activity.startService(new Intent(activity, TuisongService.class));
			}

			this.preference.setSummary(activity.getString(R.string.bgnotification_summary));
			editor.putBoolean("bgnotification", true);
			// commit writes to disk synchronously before the handler returns.
			editor.commit();
		}
		else {
			// 关闭长连接或Socket通信服务
			if (activity.getString(R.string.notification_protocol).equals("http")) {
				activity.stopService(new Intent(activity, CheckNewService.class));
			}
			
			if (activity.getString(R.string.notification_protocol).equals("socket")) {
				activity.stopService(new Intent(activity, TuisongService.class));
			}
			
			this.preference.setSummary(activity.getString(R.string.bgnotification_summary_no));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		
		return true;
	}

}
