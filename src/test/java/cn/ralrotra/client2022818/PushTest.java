/*
 * Tests the background checks and the socket push. CheckNewService schedules a repeating alarm
 * whose saved intent targets CheckAlarmReceiver; `alarmAt` writes interval and hour-window prefs
 * relative to the current hour, then fires that receiver by hand. A check that finds new content
 * posts notification 1 and stores the newest id in "lastID", and the notification's intent opens
 * AlarmAlert, whose dialog leads back to main. The push test starts TuisongService and sends
 * hex-encoded raw frames through the server's /_push endpoint. Services kept in `service` are
 * destroyed after each test.
 */
package cn.ralrotra.client2022818;

import static cn.ralrotra.client2022818.AccountTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.push.TuisongService;

/** Background new-content checks (alarm + http), the alert they open, and the socket push. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Application app;
	private SharedPreferences prefs;
	private ServiceController<?> service;

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
		main.registered = true;
		app = RuntimeEnvironment.getApplication();
		// The default preferences file, named after the package plus "_preferences"; mode 0 is
		// MODE_PRIVATE.
		prefs = app.getSharedPreferences("cn.ralrotra.client2022818_preferences", 0);
	}

	@After
	public void tearDown() {
		// Only tests that start a service set this field.
		if (service != null) {
			service.destroy();
		}
	}

	private Notification notification() {
		// Both the checks and the push post under id 1; null means nothing is posted.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	private static String text(Notification n) {
		// String.valueOf turns a missing text into "null" instead of throwing.
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** The check service's alarm goes off; the start and end hours are set this many hours from now. */
	private void alarmAt(int from, int to) throws Exception {
		// The +24 keeps the hour in 0..23 when the offset is negative: at hour 0, from -1 and to 2
		// give start 23 and end 2, a window across midnight.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		prefs.edit().putString("interval", "15").putString("starttime", "" + (hour + from + 24) % 24)
				.putString("endtime", "" + (hour + to + 24) % 24).commit();
		service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The "15" interval in minutes becomes 900000 ms.
		assertEquals(15 * 60000L, alarm.interval);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(CheckAlarmReceiver.class.getName(), fired.getComponent().getClassName());
		// The receiver is called directly with the alarm's intent, as the alarm going off would.
		new CheckAlarmReceiver().onReceive(app, fired);
	}

	@Test
	public void startStartsTheCheckService() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		TestServer.waitUntil(() -> {
			// Peeking leaves the started-service queue untouched between checks.
			Intent started = shadowOf(app).peekNextStartedService();
			return started != null && started.getComponent().getClassName().equals(CheckNewService.class.getName());
		});
	}

	@Test
	public void newContentRaisesTheNotificationAndItsAlert() throws Exception {
		prefs.edit().putBoolean("vibrate", true).commit();
		// An earlier notification's intent is still held: the new one must carry its own extras.
		PendingIntent.getActivity(app, 0, new Intent(app, AlarmAlert.class).putExtra("NewLastID", 101L), 0);
		// The window runs from one hour ago to two hours ahead, so the check runs now.
		alarmAt(-1, 2);
		TestServer.waitUntil(() -> notification() != null);
		Notification n = notification();
		assertEquals("新活动：周末读书会", text(n));
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("来自"));
		assertEquals(Notification.DEFAULT_VIBRATE, n.defaults & Notification.DEFAULT_VIBRATE);
		// The newest id, 102, replaces the stored one; the alert later hands on 102, not the 101
		// held earlier.
		assertEquals("102", prefs.getString("lastID", ""));
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新活动：周末读书会", shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent opened = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), opened.getComponent().getClassName());
		assertEquals(102L, opened.getLongExtra("NewLastID", 0));
		assertTrue(alert.isFinishing());
	}

	@Test
	public void nothingNewRaisesNothing() throws Exception {
		// With 102 already stored, the server's newest item is not new.
		prefs.edit().putString("lastID", "102").commit();
		alarmAt(-1, 2);
		// There is nothing to wait for, so a fixed pause gives an asynchronous check time to
		// finish.
		Thread.sleep(1000);
		assertNull(notification());
		assertEquals("102", prefs.getString("lastID", ""));
	}

	@Test
	public void outsideTheHoursNothingIsChecked() throws Exception {
		// The window starts two hours ahead, so now is outside it: at hour 10 it is 12 to 13.
		alarmAt(2, 3);
		Thread.sleep(1000);
		assertNull(notification());
		assertEquals("", prefs.getString("lastID", ""));
	}

	/**
	 * The frame is 45 header bytes (one byte, three shorts, 32 zero bytes, an int and the body's
	 * length as a short), then the UTF-8 body: "good" gives 49 bytes, 98 hex digits.
	 */
	private static void push(byte hand, String body) throws Exception {
		byte[] text = body.getBytes("UTF-8");
		ByteBuffer frame = ByteBuffer.allocate(45 + text.length);
		frame.put(hand).putShort((short) 1).putShort((short) 3).putShort((short) 0).put(new byte[32]).putInt(0).putShort((short) text.length).put(text);
		StringBuilder hex = new StringBuilder();
		for (byte b : frame.array()) {
			hex.append(String.format("%02x", b));
		}
		try (InputStream in = new URL("http://127.0.0.1:18080/_push?Raw=" + hex).openStream()) {
			// Reading one byte waits for the server to handle the request.
			in.read();
		}
	}

	@Test
	public void socketPushRaisesTheNotificationAndSkipsABadFrame() throws Exception {
		// Starting the service alone must bring the first notification, with no frame sent by the
		// test.
		service = Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
		TestServer.waitUntil(() -> notification() != null);
		assertEquals("新活动：周末读书会", text(notification()));
		assertEquals(0, TuisongService.messageQueue.size());
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// A frame whose first byte is 9 must be skipped; the frame with 3 that follows is still
		// delivered.
		push((byte) 9, "bad");
		Thread.sleep(500);
		assertNull(notification());
		push((byte) 3, "good");
		TestServer.waitUntil(() -> notification() != null);
		assertEquals("good", text(notification()));
	}
}
