/*
 * Builds the preference screen in code and binds each preference by key into the default shared
 * preferences. These are the keys CheckNewService and CheckAlarmReceiver read. Each preference
 * shows its stored value as a summary at creation, and its own change listener takes over after
 * that.
 */
package cn.ralrotra.client2022818;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * Local settings, kept in the default preferences file that the check service and the push service
 * read: background notification, vibrate, check interval (minutes), start and end hour.
 */
public class LocalSettingsActivity extends PreferenceActivity
{

	/**
	 * Loaded once from resources. ListPreference pairs entries with values by index, so both
	 * arrays must match in length and order.
	 */
	public String[] intervalEntries;
	public String[] intervalValues;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		// Hours 0 to 23 as strings serve as both labels and stored values, which the alarm
		// receiver parses with Integer.parseInt.
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++)
		{
			hours[i] = String.valueOf(i);
		}

		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);
		// The summaries below read stored values, using the same defaults the preferences declare,
		// so an unsaved key shows its default.
		SharedPreferences prefs = getPreferenceManager().getSharedPreferences();

		CheckBoxPreference notify = new CheckBoxPreference(this);
		notify.setKey("bgnotification");
		notify.setTitle(R.string.bgnotification_title);
		notify.setDefaultValue(true);
		screen.addPreference(notify);
		notify.setSummary(prefs.getBoolean("bgnotification", true) ? R.string.bgnotification_summary : R.string.bgnotification_summary_no);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyListener(this, notify));

		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		vibrate.setKey("vibrate");
		vibrate.setTitle(R.string.vibrate_title);
		vibrate.setDefaultValue(false);
		screen.addPreference(vibrate);
		// Uses the same on/off summary strings as the notification box.
		vibrate.setSummary(prefs.getBoolean("vibrate", false) ? R.string.bgnotification_summary : R.string.bgnotification_summary_no);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

		ListPreference interval = addList(screen, "interval", R.string.interval_title, intervalEntries, intervalValues, "30");
		// getEntry maps the stored value to its label; it is null when the value is not among
		// intervalValues.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));

		ListPreference start = addList(screen, "starttime", R.string.starttime_title, hours, hours, "8");
		// The value is read after the preference has been added, when the default "8" is already
		// in effect if nothing was stored.
		start.setSummary(start.getValue() + getString(R.string.o_clock));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));

		ListPreference end = addList(screen, "endtime", R.string.endtime_title, hours, hours, "22");
		end.setSummary(end.getValue() + getString(R.string.o_clock));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
	}

	/**
	 * The title serves for both the row and the choice dialog. The preference is added before it
	 * is returned, so the caller's getValue already sees the default.
	 */
	private ListPreference addList(PreferenceScreen screen, String key, int title, String[] entries, String[] values, String value)
	{
		ListPreference list = new ListPreference(this);
		list.setKey(key);
		list.setTitle(title);
		list.setDialogTitle(title);
		list.setEntries(entries);
		list.setEntryValues(values);
		list.setDefaultValue(value);
		screen.addPreference(list);
		return list;
	}

}
