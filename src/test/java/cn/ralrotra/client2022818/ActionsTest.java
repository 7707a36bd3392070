package cn.ralrotra.client2022818;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.component.AlertDialogActivity;
import cn.ralrotra.client2022818.view.ActionView;
import cn.ralrotra.client2022818.view.InnerWebView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.InnerItem;
import unnamed.MenuGroup;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
	/**
	 * Page every action is opened from unless a test builds its own. It is created with the
	 * isExtends extra, and its shadow queues the intents the actions start.
	 */
	BaseActivity host;
	/**
	 * The server_url string resource plus /web/home. Web-type items use it as their sourceId, and
	 * the missing-app fallback opens it.
	 */
	String home;

	@Before
	public void setUp() throws Exception {
		// Clears server state so counters start over in each test. This is why the check-in answer
		// in serverActionShowsItsAnswer reads 1 on the first call and 2 on the second.
		TestServer.reset();
		host = page(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("isExtends", true));
		home = host.getString(R.string.server_url) + "/web/home";
	}

	/**
	 * The title encodes type and id, so a page can be matched to its item. For example, item(3, 0,
	 * 1, "") gets "T3:1", which the form page later shows as its title.
	 */
	static ActionItem item(int type, int zoneId, int actionId, String sourceId) {
		ActionItem a = new ActionItem();
		a.actionType = type;
		a.zoneId = zoneId;
		a.actionId = actionId;
		a.sourceId = sourceId;
		a.title = "T" + type + ":" + actionId;
		return a;
	}

	/**
	 * setup() runs create, start and resume, so the returned activity has already built its
	 * content from the intent's extras.
	 */
	static BaseActivity page(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Opens the action from the host and returns what it started for a result (waits for server work). */
	ShadowActivity.IntentForResult open(ActionItem a) throws Exception {
		// Passing a null third argument matches every other call in these tests.
		ActionLauncher.openAction(host, a, null);
		// peek waits without consuming; the get below then removes the intent, so the next open()
		// sees only the next one.
		TestServer.waitUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		// Every action started for a result here is expected to use this same request code, so any
		// other code fails the test.
		assertEquals(60234, started.requestCode);
		return started;
	}

	/**
	 * Passing the dialog that is already latest makes this wait until a different one replaces it
	 * and is showing. Passing null accepts the first showing dialog.
	 */
	Dialog nextDialog(Dialog before) throws Exception {
		TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void serverPagesOpenInBaseActivity() throws Exception {
		// Types 0, 2 and 1 each open a BaseActivity whose intent carries its own extra:
		// ModulePage, HtmlPageInfo and ListInfo. The module item is given one page before it is
		// opened.
		ActionItem module = item(0, 20, 1, "");
		module.pageCount = 1;
		assertTrue(open(module).intent.hasExtra("ModulePage"));
		assertTrue(open(item(2, 40, 4, "")).intent.hasExtra("HtmlPageInfo"));
		assertTrue(open(item(1, 10, 1, "")).intent.hasExtra("ListInfo"));

		// The form intent (type 3) is followed into the page it opens, to check that it shows an
		// ActionView and takes the item's title.
		Intent form = open(item(3, 0, 1, "")).intent;
		assertEquals(BaseActivity.class.getName(), form.getComponent().getClassName());
		BaseActivity formPage = page(form);
		assertTrue(formPage.container.getChildAt(0) instanceof ActionView);
		assertEquals("T3:1", ((TextView) formPage.findViewById(R.id.base_title)).getText().toString());
	}

	@Test
	public void otherTypesStartTheirScreens() throws Exception {
		// Type 10 passes the whole item in the ActionItem extra, and the page built from it shows
		// an InnerWebView.
		Intent web = open(item(10, 0, 0, home)).intent;
		assertEquals(home, ((ActionItem) web.getSerializableExtra("ActionItem")).sourceId);
		assertTrue(page(web).container.getChildAt(0) instanceof InnerWebView);
		assertEquals(ImageViewerActivity.class.getName(), open(item(11, 0, 0, "/images/a.png")).intent.getComponent().getClassName());
		assertEquals(PaylistActivity.class.getName(), open(item(15, 0, 0, "A1001")).intent.getComponent().getClassName());
		// Types 100 and 101 become system intents with the sourceId as data; type 100 adds the
		// tel: scheme.
		Intent dial = open(item(100, 0, 0, "10086")).intent;
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
		Intent view = open(item(101, 0, 0, "http://example.com/x")).intent;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/x", view.getDataString());
		assertEquals(CaptureActivity.class.getName(), open(item(103, 0, 0, "")).intent.getComponent().getClassName());

		// Type 14 launches another app by the PackageID in actionParam. The fake activity gets a
		// MAIN/LAUNCHER filter so that the lookup for com.example.other resolves to it.
		ComponentName other = new ComponentName("com.example.other", "com.example.other.Start");
		shadowOf(host.getPackageManager()).addActivityIfNotPresent(other);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(host.getPackageManager()).addIntentFilterForActivity(other, launcher);
		ActionItem app = item(14, 0, 0, "");
		app.actionParam = "&PackageID=com.example.other";
		assertEquals(other, open(app).intent.getComponent());

		// Type 105 sends to one specific package. That package is installed first so the launcher
		// finds it.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(host.getPackageManager()).installPackage(weChat);
		// Drains the application's started-activity queue, so the wait below can only be satisfied
		// by the intent that type 105 sends.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		ActionLauncher.openAction(host, item(105, 0, 0, home), null);
		TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		// The intent is read from the application's shadow rather than the host's, and it carries
		// scene = 1.
		assertEquals(1, sent.getIntExtra("scene", -1));
	}

	@Test
	public void unknownTypesOpenNothingAndMissingTargetsFallBack() throws Exception {
		// Unknown types, 99 and 16 here, start nothing and show no dialog, even after pending
		// main-thread work has run.
		ActionLauncher.openAction(host, item(99, 0, 0, ""), null);
		ActionLauncher.openAction(host, item(16, 0, 0, ""), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(host).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());

		// The PackageID names a package that is not installed, so type 14 falls back to showing
		// the sourceId in an in-app web page.
		ActionItem app = item(14, 0, 0, home);
		app.actionParam = "&PackageID=com.example.missing";
		Intent web = open(app).intent;
		assertEquals(BaseActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(page(web).container.getChildAt(0) instanceof InnerWebView);

		// Type 104 reports with an alert showing the need_wxinstalled text when the package it
		// needs is absent.
		ActionLauncher.openAction(host, item(104, 0, 0, "x"), null);
		Dialog missing = nextDialog(null);
		assertEquals(host.getString(R.string.need_wxinstalled), shadowOf((AlertDialog) missing).getMessage().toString());
	}

	@Test
	public void serverActionShowsItsAnswer() throws Exception {
		// Action 21 in zone 90 shows a dialog at once, so nextDialog waits past that dialog for
		// the server's answer.
		ActionLauncher.openAction(host, item(4, 90, 21, ""), null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Dialog answer = nextDialog(ShadowDialog.getLatestDialog());
		assertEquals("签到成功，您已签到 1 次", shadowOf((AlertDialog) answer).getMessage().toString());
		((AlertDialog) answer).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissing the answer with its negative button leaves the host open.
		assertFalse(host.isFinishing());

		ActionLauncher.openAction(host, item(4, 90, 21, ""), null);
		answer = nextDialog(ShadowDialog.getLatestDialog());
		assertEquals("签到成功，您已签到 2 次", shadowOf((AlertDialog) answer).getMessage().toString());
	}

	/**
	 * Starts the alert screen and drops anything it launched while starting. It then confirms the
	 * dialog and runs the main looper, so the navigation that follows confirmation is the next
	 * started intent.
	 */
	AlertDialogActivity alert(Intent intent) {
		AlertDialogActivity a = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** The page runs an action whose answer navigates (AlertDialogActivity), which returns the given code. */
	void answer(BaseActivity page, int code) throws Exception {
		ActionLauncher.openAction(page, item(4, 90, 27, ""), null);
		TestServer.waitUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, code, null);
	}

	@Test
	public void resultNavigationFollowsNaviType() throws Exception {
		// The server's answer to action 27 carries the alert text in ReturnCode and the navigation
		// choice in UIControl. With 7, the alert starts main without RELOAD; with 8, it sets
		// RELOAD. With 1, 2 or 6, it finishes and returns that value as its result code. The same
		// intent is reused each time, with UIControl overwritten.
		Intent result = open(item(4, 90, 27, "")).intent;
		assertEquals(AlertDialogActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("已完成", result.getStringExtra("ReturnCode"));
		assertEquals(7, result.getIntExtra("UIControl", 0));
		AlertDialogActivity a = alert(result);
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertFalse(home.getBooleanExtra("RELOAD", false));
		assertTrue(shadowOf(alert(result.putExtra("UIControl", 8))).getNextStartedActivity().getBooleanExtra("RELOAD", false));
		for (int navi : new int[] { 1, 2, 6 }) {
			a = alert(result.putExtra("UIControl", navi));
			assertTrue(a.isFinishing());
			assertEquals(navi, shadowOf(a).getResultCode());
		}

		// The back key both dismisses the dialog and finishes the alert screen.
		a = Robolectric.buildActivity(AlertDialogActivity.class, result).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pageBelowReloadsOrClosesOnTheResult() throws Exception {
		// The page below shows a web item. Result 2 rebuilds its content with a new InnerWebView
		// and keeps it open. Result 6 finishes it with result code 2, and result 1 finishes the
		// host.
		BaseActivity below = page(new Intent(host, BaseActivity.class).putExtra("ActionItem", item(10, 0, 0, home)));
		Object first = below.container.getChildAt(0);
		answer(below, 2);
		assertNotSame(first, below.container.getChildAt(0));
		assertTrue(below.container.getChildAt(0) instanceof InnerWebView);
		assertFalse(below.isFinishing());
		answer(below, 6);
		assertTrue(below.isFinishing());
		assertEquals(2, shadowOf(below).getResultCode());
		answer(host, 1);
		assertTrue(host.isFinishing());
	}

	@Test
	public void failedStatusOffersItsActions() throws Exception {
		// Form action 2 in zone 90 is refused. The alert intent carries the refusal text and a
		// follow-up ActionItem, and confirming it keeps the alert open while it starts that
		// follow-up for a result.
		Intent refused = open(item(3, 90, 2, "")).intent;
		assertEquals("请先登录后再报名", refused.getStringExtra("ReturnCode"));
		assertEquals("先看看反馈", ((ActionItem) refused.getSerializableExtra("ActionItem")).title);
		AlertDialogActivity a = alert(refused);
		assertFalse(a.isFinishing());
		TestServer.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.hasExtra("ApiFormShowList"));

		// Form id 404 has no follow-up, so its message appears in a plain dialog.
		ActionLauncher.openAction(host, item(3, 90, 404, ""), null);
		Dialog plain = nextDialog(ShadowDialog.getLatestDialog());
		assertEquals("表单不存在", shadowOf((AlertDialog) plain).getMessage().toString());
	}

	@Test
	public void tabsSwitchTheOpenedAction() throws Exception {
		// Builds a menu group from the JSON form (toParamString) of two web items in zone 5.
		// Passed as an InnerItem, it gives the page a tab strip with one child per item.
		JSONObject group = new JSONObject().put("title", "G").put("items", new org.json.JSONArray(Arrays.asList(
				new JSONObject(item(10, 5, 1, home).toParamString()),
				new JSONObject(item(10, 5, 2, home + "?next").toParamString()))));
		InnerItem inner = new InnerItem(true, new MenuGroup(group), null);
		BaseActivity tabs = page(new Intent(host, BaseActivity.class).putExtra("ActionItem", item(10, 5, 1, home)).putExtra("InnerItem", inner));
		ViewGroup strip = (ViewGroup) tabs.findViewById(R.id.base_tab_strip);
		assertEquals(2, strip.getChildCount());
		View indicator = tabs.findViewById(R.id.base_tab_indicator);
		// The indicator starts under the first tab, at margin 0.
		assertEquals(0, ((LinearLayout.LayoutParams) indicator.getLayoutParams()).leftMargin);

		// Clicking the second tab changes the title at once. The indicator reaches that tab's
		// offset, one tab width, only later, so the test waits for it.
		strip.getChildAt(1).performClick();
		TextView title = (TextView) tabs.findViewById(R.id.base_title);
		assertEquals("T10:2", title.getText().toString());
		TestServer.waitUntil(() -> ((LinearLayout.LayoutParams) indicator.getLayoutParams()).leftMargin == strip.getChildAt(1).getLayoutParams().width);
		assertTrue(tabs.container.getChildAt(0) instanceof InnerWebView);
	}

	@Test
	public void chooserOpensThePickedAction() throws Exception {
		// Two items give three list entries. Picking index 2, the entry past both items, starts
		// nothing, while index 1 dials the second item's number, tel:2.
		ActionLauncher.showActionChooser(host, new ArrayList(Arrays.asList(item(100, 0, 0, "1"), item(100, 0, 0, "2"))), null);
		AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, chooser.getListView().getAdapter().getCount());
		shadowOf(chooser).clickOnItem(2);
		assertNull(shadowOf(host).getNextStartedActivity());
		ActionLauncher.showActionChooser(host, new ArrayList(Arrays.asList(item(100, 0, 0, "1"), item(100, 0, 0, "2"))), null);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("tel:2", shadowOf(host).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareContentOffersTheTextToTheSystemChooser() throws Exception {
		// shareContent wraps an ACTION_SEND in the system chooser, with the first argument as
		// subject and the second as text.
		ActionLauncher.shareContent(host, "Fair", "Stalls by the river");
		TestServer.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Stalls by the river", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Fair", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
