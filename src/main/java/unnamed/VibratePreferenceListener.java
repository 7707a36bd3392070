/*
 * Handles the vibrate checkbox: shows one of the two background-notification summary strings,
 * chosen by the new value, and stores the value as the boolean "vibrate". Unlike the notification
 * toggle, it starts and stops no service.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2022818.LocalSettingsActivity;
import cn.ralrotra.client2022818.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		// true selects bgnotification_summary and false selects bgnotification_summary_no, the
		// same texts BackgroundNotifyListener shows.
		this.preference.setSummary((Boolean)value == true? activity.getString(R.string.bgnotification_summary):activity.getString(R.string.bgnotification_summary_no));
		
		SharedPreferences prefs = activity.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putBoolean("vibrate", (Boolean)value);
		editor.commit();
		
		return true;
	}

}
