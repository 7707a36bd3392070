/*
 * Robolectric tests of the options list, the update check and the local settings screen, run
 * against the local test server that setUp resets before each test. They rely on helpers from
 * AccountTest to open screens, pick option rows, press dialog buttons and read toasts. The two
 * update tests depend on the server's answer compared with the installed versionCode, and on a
 * server switch that makes the next check fail.
 */
package cn.ralrotra.client2022818;

import static cn.ralrotra.client2022818.AccountTest.open;
import static cn.ralrotra.client2022818.AccountTest.openOptions;
import static cn.ralrotra.client2022818.AccountTest.option;
import static cn.ralrotra.client2022818.AccountTest.toast;
import static cn.ralrotra.client2022818.AccountTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options screen, the update check and the local settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
		// Starts every test with a registered device, so start-up skips the registration that
		// StartTest covers with false.
		main.registered = true;
	}

	/**
	 * Joins the adapter's rows into one id:title; string, inflating each row view to read its
	 * title, so a whole list fits one assertion, e.g. "2:本地设置;3:检查更新;" when the account row is
	 * hidden.
	 */
	static String rows(OptionListActivity options) {
		ListAdapter rows = options.listView.getAdapter();
		String titles = "";
		for (int i = 0; i < rows.getCount(); i++) {
			titles += rows.getItemId(i) + ":" + ((TextView) rows.getView(i, null, options.listView).findViewById(R.id.optionlist_item_title_textview)).getText() + ";";
		}
		return titles;
	}

	@Test
	public void optionRowsAndHiddenAccount() throws Exception {
		OptionListActivity options = openOptions();
		assertEquals("1:账号管理;2:本地设置;3:检查更新;", rows(options));
		// Copies the screen's own intent and only adds HideAccount; row 1 disappears while rows 2
		// and 3 keep their ids.
		Intent hidden = new Intent(options.getIntent()).putExtra("HideAccount", true);
		assertEquals("2:本地设置;3:检查更新;", rows(Robolectric.buildActivity(OptionListActivity.class, hidden).setup().get()));
	}

	static AlertDialog checkUpdate(OptionListActivity options) throws Exception {
		// Keeps the current latest dialog so the wait ends only on a dialog the check itself
		// shows, not on one left over from earlier.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		option(options, 3);
		TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionOffersTheDownload() throws Exception {
		OptionListActivity options = openOptions();
		AlertDialog prompt = checkUpdate(options);
		String message = shadowOf(prompt).getMessage().toString();
		assertTrue(message, message.contains("1.1") && message.contains("3.2MB"));
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:18080/download/client.apk", download.getDataString());
	}

	@Test
	public void sameVersionSaysNoUpdateAndFailureShowsTheError() throws Exception {
		OptionListActivity options = openOptions();
		// With versionCode 2 the server's version counts as current, so the check shows the
		// up-to-date message instead of a download offer.
		shadowOf(options.getPackageManager()).getInternalMutablePackageInfo(options.getPackageName()).versionCode = 2;
		assertEquals("已是最新版本", shadowOf(checkUpdate(options)).getMessage().toString());
		// Calls the server's /_update switch with Down=1 and reads a byte so the request has
		// finished; the next check then fails with status 503.
		try (InputStream in = new URL("http://127.0.0.1:18080/_update?Down=1").openStream()) {
			in.read();
		}
		option(options, 3);
		// A failed check reports through a toast ending with the HTTP status, not through a
		// dialog.
		assertTrue(toast().endsWith(": HTTP 503"));
	}

	/** What the screen does when the user picks a value: the row's listener, which stores it. */
	static void choose(Preference row, Object value) {
		// Nothing from the framework runs here, so the stored values checked afterwards come from
		// the listener itself; it has to return true to accept the value.
		assertTrue(row.getOnPreferenceChangeListener().onPreferenceChange(row, value));
	}

	@Test
	public void localSettingsAreStoredAndShown() throws Exception {
		OptionListActivity options = openOptions();
		LocalSettingsActivity settings = open(LocalSettingsActivity.class, option(options, 2));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cn.ralrotra.client2022818_preferences", 0);
		Preference interval = settings.findPreference("interval");
		assertEquals("30分钟", interval.getSummary());
		// Clears the services started while the screen opened, so getNextStartedService sees only
		// the one the new interval starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		choose(interval, "60");
		assertEquals("60分钟", interval.getSummary());
		assertEquals("60", prefs.getString("interval", ""));
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		Preference vibrate = settings.findPreference("vibrate");
		choose(vibrate, true);
		assertEquals("已开启", vibrate.getSummary());
		assertTrue(prefs.getBoolean("vibrate", false));
		Preference start = settings.findPreference("starttime");
		choose(start, "9");
		assertEquals("9点", start.getSummary());
		assertEquals("9", prefs.getString("starttime", ""));
		Preference notify = settings.findPreference("bgnotification");
		choose(notify, false);
		assertEquals("已关闭", notify.getSummary());
		// Turning background notification off stops CheckNewService, the counterpart of the start
		// checked above.
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
	}
}
