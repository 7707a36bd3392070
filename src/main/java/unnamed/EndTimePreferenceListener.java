/*
 * When the end-time list changes, it shows the chosen value followed by the o_clock string as the
 * summary and stores the raw value as the string "endtime". For example, the value "22" gives the
 * summary "22" plus that suffix, while "22" is what gets saved. Returning true accepts the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2022818.LocalSettingsActivity;
import cn.ralrotra.client2022818.R;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		// Uses the preference field given to the constructor, not the preference argument passed
		// to this callback.
		this.preference.setSummary((String)value + activity.getString(R.string.o_clock));
		
		SharedPreferences prefs = activity.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("endtime", (String)value);
		editor.commit();
		
		return true;
	}

}
