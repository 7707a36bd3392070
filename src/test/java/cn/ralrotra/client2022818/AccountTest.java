/*
 * Robolectric tests of the account flows, driven through the real screens. Most tests start main,
 * tap the last cell of its menu to reach the options screen, pick option 1 for the account screen
 * and a row there, then fill and submit the forms. TestServer is reset before each test. Results
 * are read from the login shared preferences, AppConfig.loginStr, toasts and dialogs. Background
 * work is awaited with TestServer.waitUntil, or with a fixed sleep followed by idling the main
 * looper.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

/** Account jobs, from the options screen that main's menu opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
		// Marks the device as registered so that starting main skips first-start registration;
		// firstStartRegistersTheDevice clears the flag.
		main.registered = true;
	}

	/** main's menu: its last cell ("more", AddItemClickListener) opens the options screen. */
	static OptionListActivity openOptions() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		AdapterView menu = main.getMenuView(home);
		// The menu's adapter is set later, so the test waits for it before reading cells.
		TestServer.waitUntil(() -> menu.getAdapter() != null);
		ListAdapter cells = (ListAdapter) menu.getAdapter();
		// getView builds the last cell fresh, and performClick runs the listener that cell sets.
		cells.getView(cells.getCount() - 1, null, menu).performClick();
		return open(OptionListActivity.class, shadowOf(home).getNextStartedActivity());
	}

	/** Taps the option row of that value; answers the screen it starts (or null). */
	static Intent option(OptionListActivity options, int value) {
		ListAdapter rows = options.listView.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are matched by item id, which holds the option value, not the position. With no
			// match nothing is clicked, and getNextStartedActivity returns null.
			if (rows.getItemId(i) == value) {
				rows.getView(i, null, options.listView).performClick();
			}
		}
		return shadowOf(options).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails with the expected and actual class names when the intent targets another screen; a
		// null intent throws instead.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Account screen, row n. */
	static Intent accountRow(int row) throws Exception {
		ManageAccountActivity account = open(ManageAccountActivity.class, option(openOptions(), 1));
		// With a null view, row serves as both position and id.
		account.listView.performItemClick(null, row, row);
		return shadowOf(account).getNextStartedActivity();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** A dialog button: its listener runs on the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs the work the listener posted before the test reads results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences login() {
		// Mode 0 is MODE_PRIVATE; the tests read username, loginstr and password from this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	static LoginActivity tryLogin(String user, String password) throws Exception {
		LoginActivity a = open(LoginActivity.class, accountRow(2));
		type(a, R.id.usernameField, user);
		type(a, R.id.passwordField, password);
		a.findViewById(R.id.loginButton).performClick();
		return a;
	}

	static void logIn() throws Exception {
		LoginActivity a = tryLogin("demo", "demo123");
		// A successful login finishes the activity; waitUntil polls until it does.
		TestServer.waitUntil(a::isFinishing);
	}

	static String toast() throws Exception {
		// Waits for any toast, so callers reset ShadowToast before they expect a second one.
		TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void accountMenuRowsMatchTheirScreens() throws Exception {
		ManageAccountActivity account = open(ManageAccountActivity.class, option(openOptions(), 1));
		// The rows in order; accountRow relies on these positions: 0 rename, 1 password, 2 login,
		// 3 user info.
		String[] labels = { "修改用户名", "修改密码", "切换账号", "用户信息" };
		Class[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(labels[i], account.listView.getAdapter().getItem(i));
			account.listView.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logInStoresTheLoginAndCloses() throws Exception {
		logIn();
		assertEquals("demo", login().getString("username", ""));
		// The stored login string is 32 characters long and matches AppConfig.loginStr.
		assertEquals(32, login().getString("loginstr", "").length());
		assertEquals(login().getString("loginstr", ""), AppConfig.loginStr);
	}

	@Test
	public void wrongPasswordShowsTheMessageAndEmptyFieldSendsNothing() throws Exception {
		LoginActivity a = tryLogin("demo", "nope");
		assertEquals("用户名或密码错误", toast());
		assertFalse(a.isFinishing());
		ShadowToast.reset();
		// A blank password sends nothing: after a half-second wait and idling the looper, no toast
		// has appeared and the screen stays open.
		a = tryLogin("demo", " ");
		Thread.sleep(500);
		shadowOf(a.getMainLooper()).idle();
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void registerFromUserInfoCreatesTheUser() throws Exception {
		UserInfoActivity info = open(UserInfoActivity.class, accountRow(3));
		TextView label = info.findViewById(R.id.userinfo_logout_textview);
		assertEquals("登录 / 注册", label.getText().toString());
		label.performClick();
		// The neutral button of the logged-out dialog leads to the registration form.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		RegActivity reg = open(RegActivity.class, shadowOf(info).getNextStartedActivity());
		type(reg, R.id.editText1, "reader");
		type(reg, R.id.editText2, "pw1");
		type(reg, R.id.editText4, "r@example.com");
		reg.findViewById(R.id.regsubmit).performClick();
		TestServer.waitUntil(reg::isFinishing);
		assertEquals("reader", login().getString("username", ""));
		// the name is taken now: the form stays open and keeps the login
		String stored = login().getString("loginstr", "");
		// A second registration with the same name has to fail: the form stays open and the stored
		// login string is unchanged.
		reg = open(RegActivity.class, new Intent(reg, RegActivity.class).putExtra("isExtends", true));
		type(reg, R.id.editText1, "reader");
		type(reg, R.id.editText2, "other");
		reg.findViewById(R.id.regsubmit).performClick();
		Thread.sleep(500);
		assertFalse(reg.isFinishing());
		assertEquals(stored, login().getString("loginstr", ""));
	}

	@Test
	public void changeUserName() throws Exception {
		logIn();
		ChangeUsernameActivity a = open(ChangeUsernameActivity.class, accountRow(0));
		type(a, R.id.passwordField, "demo123");
		type(a, R.id.newUsernameField, "demo_new");
		a.findViewById(R.id.confirmButton).performClick();
		TestServer.waitUntil(a::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("demo_new", login().getString("username", ""));
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		logIn();
		ChangePasswordActivity a = open(ChangePasswordActivity.class, accountRow(1));
		type(a, R.id.oldPasswordField, "wrong");
		type(a, R.id.newPasswordField, "fresh1");
		a.findViewById(R.id.confirmButton).performClick();
		assertEquals("密码错误", toast());
		assertFalse(a.isFinishing());
		ShadowToast.reset();
		type(a, R.id.oldPasswordField, "demo123");
		a.findViewById(R.id.confirmButton).performClick();
		TestServer.waitUntil(a::isFinishing);
		assertEquals("修改成功", toast());
		// Logging in with the new password shows that the change took effect.
		LoginActivity again = tryLogin("demo", "fresh1");
		TestServer.waitUntil(again::isFinishing);
	}

	@Test
	public void userInfoThenLogOut() throws Exception {
		logIn();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cn.ralrotra.client2022818_preferences", 0);
		// Seeds the two preference keys that logging out has to clear.
		prefs.edit().putString("TSID", "t").putBoolean("haveSend", true).commit();
		UserInfoActivity info = open(UserInfoActivity.class, accountRow(3));
		assertEquals("用户名：demo", ((TextView) info.findViewById(R.id.userinfo_name_textview)).getText().toString());
		assertEquals("密码：未知", ((TextView) info.findViewById(R.id.userinfo_password_textview)).getText().toString());
		info.findViewById(R.id.userinfo_logout_textview).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		// Logging out finishes with result code 1 and empties loginstr, AppConfig.loginStr and
		// TSID, and clears haveSend.
		assertEquals(1, shadowOf(info).getResultCode());
		assertEquals("", login().getString("loginstr", "x"));
		assertEquals("", AppConfig.loginStr);
		assertEquals("", prefs.getString("TSID", "x"));
		assertFalse(prefs.getBoolean("haveSend", true));
	}

	@Test
	public void loggedOutUserInfoOffersLogInOrLater() throws Exception {
		UserInfoActivity info = open(UserInfoActivity.class, accountRow(3));
		info.findViewById(R.id.userinfo_logout_textview).performClick();
		// The negative button closes the dialog and keeps the screen open; the positive button
		// then opens login and finishes the info screen.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(info.isFinishing());
		info.findViewById(R.id.userinfo_logout_textview).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		open(LoginActivity.class, shadowOf(info).getNextStartedActivity());
		assertTrue(info.isFinishing());
	}

	@Test
	public void firstStartRegistersTheDevice() throws Exception {
		// With the flag cleared, main registers on start; waitUntil polls until the flag is set
		// again.
		main.registered = false;
		Robolectric.buildActivity(main.class).setup();
		TestServer.waitUntil(() -> main.registered);
		String user = login().getString("username", "");
		assertTrue(user.length() > 0);
		assertEquals(login().getString("loginstr", ""), AppConfig.loginStr);
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The dialog text must contain the generated user name followed by a newline, and the
		// stored password; the text also serves as the assertion message.
		assertTrue(shown, shown.contains(user + "\n") && shown.contains(login().getString("password", "?")));
	}
}
