package cn.ralrotra.client2022818;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import cn.ralrotra.client2022818.wxapi.WXEntryActivity;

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
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	private static void installWeChat() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The share screen with the extras of the commodity page's share button; the first target (WeChat friends) tapped. */
	private static ShareActivity share(String sourceId) {
		ActionItem item = new ActionItem();
		item.zoneId = 3;
		item.actionId = 7;
		item.sourceId = sourceId;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("ActionItem", item)
				.putExtra("Title", "Red cup").putExtra("ImageURL", "/images/cup.png");
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		GridView grid = activity.findViewById(R.id.share_grid);
		grid.performItemClick(null, 0, 0);
		return activity;
	}

	/** The share form that a share opened in BaseActivity. */
	private static ActionGroup shareForm(ShareActivity activity) throws Exception {
		TestServer.waitUntil(activity::isFinishing);
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(3, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
		assertEquals(1, form.getIntExtra("ShareType", 0));
		return (ActionGroup) form.getSerializableExtra("ApiFormShowList");
	}

	@Test
	public void shareOpensTheServersShareForm() throws Exception {
		installWeChat();
		ActionItem send = (ActionItem) shareForm(share("p1")).items.get(0);
		assertEquals(104, send.actionType);
		assertEquals("Red cup", send.title);
		assertTrue(send.sourceId.endsWith("ZID=3&ActionID=7&SourceID=p1"));
	}

	@Test
	public void weChatGetsTheSharedLinkAndItsAnswerShowsAsAToast() throws Exception {
		installWeChat();
		ShareActivity activity = share("p1");
		ActionItem send = (ActionItem) shareForm(activity).items.get(0);
		ActionLauncher.openAction(activity, send, null);
		TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent weChat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", weChat.getPackage());
		assertEquals(0, weChat.getIntExtra("scene", -1));
		assertEquals("Red cup", weChat.getStringExtra("title"));
		assertEquals(send.sourceId, weChat.getStringExtra("webpageUrl"));
		assertNotNull(weChat.getByteArrayExtra("thumbData"));

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup().get();
		assertEquals(entry.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void refusedShareShowsTheServersMessage() throws Exception {
		installWeChat();
		ShareActivity activity = share("");
		TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ShareActivity.getProgressDialog(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有可分享的内容", shadowOf(dialog).getMessage().toString());
		assertFalse(ShareActivity.getProgressDialog(activity).isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void weChatMissingSaysSoAndSendsNothing() {
		ShareActivity activity = share("p1");
		assertEquals(activity.getString(R.string.need_wxinstalled),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(ShareActivity.getProgressDialog(activity));
	}
}
