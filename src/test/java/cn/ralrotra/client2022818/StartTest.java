/*
 * Robolectric tests of the home screen: loading its configuration from the local test server,
 * retrying after an error, registering the device on first start, the menu bar opened by the menu
 * key, and the exit dialog on back. The get helper returns a server path's whole body and is used
 * both to set server switches such as /_core/down and to read what the server recorded. The
 * activity's background work posts its results to the main looper, so each test moves forward
 * through TestServer.waitUntil or explicit idle calls.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import java.io.InputStream;
import java.net.URL;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;

/** The start (issue 2): home screen from /content/Main, first-start registration, the menu bar, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		TestServer.reset();
		main.registered = true;
	}

	private static String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + TestServer.PORT + path).openStream()) {
			// The \A delimiter makes Scanner return the whole body as one token; an empty body
			// would make next throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static main startHome() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// The home counts as ready once its config is loaded and the splash view is hidden.
		TestServer.waitUntil(() -> main.getConfig(activity) != null
				&& main.getSplashView(activity).getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void startShowsTheServersHomeAndRetryLoadsAfterAnError() throws Exception {
		get("/_core/down?count=1&message=down");
		main activity = Robolectric.buildActivity(main.class).setup().get();
		TestServer.waitUntil(() -> dialog() != null && dialog().isShowing());
		assertEquals("down", shadowOf(dialog()).getMessage().toString());
		assertEquals(activity.getString(R.string.app_retry), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		TestServer.waitUntil(() -> main.getConfig(activity) != null
				&& main.getBannerView(activity).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, main.getSplashView(activity).getVisibility());
		Adapter groups = ((GridView) activity.findViewById(R.id.main_groups)).getAdapter();
		// The server's config yields five group cells, the second titled 发现.
		assertEquals(5, groups.getCount());
		assertEquals("发现", ((Map) groups.getItem(1)).get("title"));
		// the menu's cells of the config, and "more" last
		assertEquals(4, main.getMenuView(activity).getAdapter().getCount());
	}

	@Test
	public void firstStartRegistersTheDeviceStoresTheLoginAndReloads() throws Exception {
		main.registered = false;
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Registration runs in the background and sets main.registered when it is done.
		TestServer.waitUntil(() -> main.registered);
		String login = activity.getSharedPreferences("login", 0).getString("loginstr", "");
		String user = activity.getSharedPreferences("login", 0).getString("username", "");
		assertTrue(login.length() > 0 && user.length() > 0);
		// The dialog shown after registration names the user just stored.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains(user));
		// the home is loaded again with the new login
		TestServer.waitUntil(() -> get("/_core/logins").contains("\"" + login + "\""));
	}

	@Test
	public void menuKeyShowsTheMenuBarWhoseCellsOpenActionsAndTheLastTheOptions() throws Exception {
		main activity = startHome();
		assertEquals(View.GONE, activity.menuBarView.getVisibility());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The menu bar appears after a delay, so the looper is advanced by 400 ms instead of only
		// idled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(activity.menuBarView.isShowing());

		GridView menu = (GridView) main.getMenuView(activity);
		Adapter cells = menu.getAdapter();
		// Cell 1 opens a BaseActivity page for /web/home, and the bar hides after the tap.
		cells.getView(1, null, menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.GONE, activity.menuBarView.getVisibility());
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
		ActionItem item = (ActionItem) page.getSerializableExtra("ActionItem");
		assertEquals("http://127.0.0.1:" + TestServer.PORT + "/web/home", item.sourceId);

		// The last cell opens the options list, started with isExtends true.
		cells.getView(cells.getCount() - 1, null, menu).performClick();
		Intent options = shadowOf(activity).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		assertTrue(options.getBooleanExtra("isExtends", false));
	}

	@Test
	public void backOnTheHomeAsksAndYesClosesEveryActivity() throws Exception {
		main activity = startHome();
		// A second open activity, so the test shows that yes also closes activities other than the
		// home.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
				new Intent().putExtra("isExtends", true)).setup().get();
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.confirm_exit_message), shadowOf(dialog()).getMessage().toString());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the listener ends the process with System.exit: refused here, after the activities are closed
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			// Reaching System.exit throws here, and the status has to be 0; finally removes the
			// manager whether or not exit was reached.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Both activities were finishing before the exit call was refused.
		assertTrue(activity.isFinishing());
		assertTrue(page.isFinishing());
	}
}
