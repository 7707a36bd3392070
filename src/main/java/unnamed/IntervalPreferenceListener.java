/*
 * Handles a change to the polling interval list. It shows the label paired with the new value,
 * stores the value under "interval", and, for the "http" protocol only, stops and then restarts
 * CheckNewService. The socket service is left running unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2022818.CheckNewService;
import cn.ralrotra.client2022818.LocalSettingsActivity;
import cn.ralrotra.client2022818.R;

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		int i = 0;
		
		// Searches only the first three intervalValues; e.g. a value equal to intervalValues[1]
		// stops at i = 1, and the summary shows intervalEntries[1], so the two arrays must stay
		// paired by index.
		for (; i < 3; ++i) {
			if (activity.intervalValues[i].equals(value)) {
				break;
			}
		}
		
		this.preference.setSummary(activity.intervalEntries[i]);
		
		SharedPreferences prefs = activity.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("interval", (String)value);
		editor.commit();
		
		if (activity.getString(R.string.notification_protocol).equals("http")) {
			// 重启长连接服务
			activity.stopService(new Intent(activity, CheckNewService.class));
			// Stopping before starting makes the service start over instead of only receiving
			// another start command.
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		
		return true;
	}

}
