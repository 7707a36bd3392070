/*
 * Robolectric tests of the share screen. A share sends the chosen ActionItem to the local test
 * server, which answers with a form that opens as a BaseActivity page. Submitting that form hands
 * a link to the app with package com.tencent.mm. The share helper builds the screen for zone 3,
 * action 7 and a given source id, then taps the first grid cell; shareForm waits for the screen to
 * finish and returns the intent of the form page. Tests cover the full send, a refusal from the
 * server and the case where the app is not installed.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;

import cn.ralrotra.client2022818.wxapi.WXEntryActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionGroup;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	private static void installWeChat() {
		// Registers com.tencent.mm with the shadow package manager; without it the screen reports
		// the app missing and sends nothing.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The share screen as the commodity page's share button starts it; WeChat friends tapped. */
	private static ShareActivity share(String sourceId) {
		ActionItem item = new ActionItem();
		item.zoneId = 3;
		item.actionId = 7;
		item.sourceId = sourceId;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("ActionItem", item)
				.putExtra("Title", "Red cup").putExtra("ImageURL", "/images/cup.png");
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		((GridView) activity.findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
		return activity;
	}

	/** The screen with the share form that a share opened. */
	private static Intent shareForm(ShareActivity activity) throws Exception {
		// The share screen finishes once the server's form has arrived, so finishing signals that
		// the started form intent can be read.
		TestServer.waitUntil(activity::isFinishing);
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(3, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
		assertEquals(1, form.getIntExtra("ShareType", 0));
		return form;
	}

	@Test
	public void shareOpensTheServersShareForm() throws Exception {
		installWeChat();
		Intent form = shareForm(share("p1"));
		ActionItem send = (ActionItem) ((ActionGroup) form.getSerializableExtra("ApiFormShowList")).items.get(0);
		assertEquals(104, send.actionType);
		assertEquals("Red cup", send.title);
		// The send item's sourceId has to end with the zone, action and source ids of the
		// ActionItem the share screen got.
		assertTrue(send.sourceId.endsWith("ZID=3&ActionID=7&SourceID=p1"));
	}

	@Test
	public void submittedShareFormSendsTheLinkToWeChatAndItsAnswerShowsAsAToast() throws Exception {
		installWeChat();
		ShareActivity activity = share("p1");
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, shareForm(activity)).setup().get();
		ArrayList<View> submit = new ArrayList<>();
		form.getWindow().getDecorView().findViewsWithText(submit, "Red cup", View.FIND_VIEWS_WITH_TEXT);
		// Every view showing "Red cup" is collected, and the last match is the one clicked to
		// submit.
		submit.get(submit.size() - 1).performClick();
		// Waits past the progress spinner to the list dialog that follows, whose first item is
		// then picked.
		TestServer.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent weChat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", weChat.getPackage());
		assertEquals(0, weChat.getIntExtra("scene", -1));
		assertEquals("Red cup", weChat.getStringExtra("title"));
		assertTrue(weChat.getStringExtra("webpageUrl").endsWith("SourceID=p1"));
		assertNotNull(weChat.getByteArrayExtra("thumbData"));

		// Feeds the entry screen a reply with errCode 0; it must toast the success string and
		// close.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup().get();
		assertEquals(entry.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void refusedShareShowsTheServersMessage() throws Exception {
		installWeChat();
		// An empty source id makes the server refuse; its message appears in a dialog and the
		// share screen stays open.
		ShareActivity activity = share("");
		// Compares with the screen's own progress dialog, so the wait ends on the refusal dialog
		// rather than on the spinner.
		TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ShareActivity.getProgressDialog(activity));
		assertEquals("没有可分享的内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(ShareActivity.getProgressDialog(activity).isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void weChatMissingSaysSoAndSendsNothing() {
		ShareActivity activity = share("p1");
		assertEquals(activity.getString(R.string.need_wxinstalled),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No progress dialog was ever created, so no request reached the server.
		assertNull(ShareActivity.getProgressDialog(activity));
	}
}
