/*
 * Robolectric tests of the post detail page. Each test opens the page from a home activity through
 * ActionLauncher, as a list tap would, with data for zone 40 from the local test server, and then
 * inspects it through WeiboDetailPageView's static accessors. The next helper takes started
 * intents until one of the wanted class appears, so tests can wait through activities of other
 * classes; nextPage returns the action id of a started page. Tests cover the tabs, paging with the
 * more row, reload, links and buttons, and refused or failed requests. The last two are provoked
 * by changing the source post's actionId.
 */
package cn.ralrotra.client2022818;

import static cn.ralrotra.client2022818.view.WeiboDetailPageView.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2022818.component.AlertDialogActivity;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentHeaderItem;
import unnamed.CommentItem;
import unnamed.WeiboLinkSpan;

@RunWith(RobolectricTestRunner.class)
public class WeiboDetailTest {

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	/** A list row's action of zone 40 (data/details.json). */
	static ActionItem row(int actionId, int pageType) {
		ActionItem a = new ActionItem();
		a.title = "Row";
		a.zoneId = 40;
		a.actionId = actionId;
		a.actionType = 2;
		a.pageType = pageType;
		return a;
	}

	/** Waits for the next activity of that class that the screen starts (others are skipped). */
	static Intent next(Activity from, Class<?> target) throws Exception {
		Intent[] next = new Intent[1];
		// Each poll removes one started intent; intents of other classes, or without a component,
		// are consumed and skipped.
		TestServer.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
				&& next[0].getComponent() != null && next[0].getComponent().getClassName().equals(target.getName()));
		return next[0];
	}

	/** The action that the next page started from the screen shows. */
	static int nextPage(Activity from) throws Exception {
		return ((ActionItem) next(from, BaseActivity.class).getSerializableExtra("ActionItem")).actionId;
	}

	/** Opens the action from the home screen, as a tap on a list row does, and shows the page it starts. */
	static BaseActivity open(ActionItem action) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		ActionLauncher.openAction(home, action, null);
		// The page gets the intent the home started and is made visible before tests read its
		// views.
		return Robolectric.buildActivity(BaseActivity.class, next(home, BaseActivity.class)).setup().visible().get();
	}

	/** Waits for a shown dialog other than a spinner and the given one. */
	static AlertDialog dialog(AlertDialog other) throws Exception {
		AlertDialog[] d = new AlertDialog[1];
		// Skips spinners and the given dialog, so neither an earlier dialog nor a loading
		// indicator ends the wait.
		TestServer.waitUntil(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0] != other
				&& !(d[0] instanceof ProgressDialog) && d[0].isShowing());
		return d[0];
	}

	static String text(TextView v) {
		return v.getText().toString();
	}

	private BaseActivity page;

	private WeiboDetailPageView post() throws Exception {
		page = open(row(1, 3));
		// Lets the work the page posted while loading run before its view is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The detail view is the first child of the page's container.
		return (WeiboDetailPageView) page.container.getChildAt(0);
	}

	private static ListView list(WeiboDetailPageView v) {
		return getCommentList(v);
	}

	private static String author(WeiboDetailPageView v, int row) {
		return ((CommentItem) list(v).getAdapter().getItem(row)).user.name;
	}

	@Test
	public void showsThePostItsRepostAndTheFirstComments() throws Exception {
		WeiboDetailPageView v = post();
		assertEquals("Alice", text(getNameView(v)));
		assertEquals("Spring fair today with @Bob #fair# http://example.com/fair", text(getTimeView(v)));
		assertEquals("Bob", text(getSourceNameView(v)));
		assertEquals("The stalls open at nine.", text(getSourceAvatarView(v)));
		assertEquals(page.getString(R.string.cweibodetail_comment) + "7", text(getCommentCountView(v)));
		assertEquals("via the app", text(getSourceTextView(v)));
		assertEquals(page.getString(R.string.cweibodetail_repost) + ":4", text(getSourceView(v)));
		assertEquals(page.getString(R.string.cweibodetail_comment) + ":5", text(getLikeLayout(v)));
		// Three comments, then a CommentHeaderItem at position 3, the more row that later tests
		// click.
		assertEquals(4, list(v).getAdapter().getCount());
		assertEquals("Bob", text((TextView) list(v).getAdapter().getView(0, null, list(v)).findViewById(R.id.comment_name)));
		assertTrue(list(v).getAdapter().getItem(3) instanceof CommentHeaderItem);
	}

	@Test
	public void tabsSwitchTheListAndTheHighlight() throws Exception {
		WeiboDetailPageView v = post();
		// The colour of the active tab; after a switch the clicked tab has it and the other one
		// has weibo_tab_text.
		int active = page.getResources().getColor(R.color.topic_text);
		getSourceView(v).performClick();
		// Advances 500 ms so the delayed work the tab click posts has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(active, getSourceView(v).getCurrentTextColor());
		assertEquals(page.getResources().getColor(R.color.weibo_tab_text), getLikeLayout(v).getCurrentTextColor());
		// The tab behind getSourceView lists Carol first; switching back lists Bob first again.
		assertEquals("Carol", author(v, 0));
		getLikeLayout(v).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(active, getLikeLayout(v).getCurrentTextColor());
		assertEquals("Bob", author(v, 0));
	}

	@Test
	public void moreRowAppendsTheNextPageAndRefreshReloads() throws Exception {
		WeiboDetailPageView v = post();
		// Clicking the header row at position 3 loads the next page: the list grows to five rows
		// with Frank last, and the spinner is hidden.
		list(v).getAdapter().getView(3, null, list(v)).performClick();
		TestServer.waitUntil(() -> list(v).getAdapter().getCount() == 5);
		assertEquals("Frank", author(v, 4));
		assertFalse(getProgressDialog(v).isShowing());
		// Reload brings the list back to four rows, and getCommentPage then reads 2.
		page.reload();
		TestServer.waitUntil(() -> list(v).getAdapter().getCount() == 4);
		assertEquals(2, getCommentPage(v));
	}

	@Test
	public void resumeShowsThePageTitle() throws Exception {
		post();
		assertEquals("Alice's post", text((TextView) page.findViewById(R.id.base_title)));
	}

	@Test
	public void linksPicturesAuthorsAndButtonsOpenTheirTargets() throws Exception {
		WeiboDetailPageView v = post();
		Spanned spanned = (Spanned) getTimeView(v).getText();
		assertEquals("http://example.com/fair", spanned.getSpans(0, spanned.length(), URLSpan.class)[0].getURL());
		// The first WeiboLinkSpan opens the page of action 6, and the plain URLSpan keeps the raw
		// link.
		spanned.getSpans(0, spanned.length(), WeiboLinkSpan.class)[0].onClick(getTimeView(v));
		assertEquals(6, nextPage(page));
		getRepostCountView(v).performClick();
		// This view opens the post's picture in ImageViewDialogActivity.
		assertEquals("images/fair_stalls.png", next(page, ImageViewDialogActivity.class).getStringExtra("SourceID"));
		getAvatarView(v).performClick();
		assertEquals(3, nextPage(page));
		getSourceNameView(v).performClick();
		assertEquals(6, nextPage(page));
		getRepostLayout(v).performClick();
		assertEquals(7, nextPage(page));
		getCommentLayout(v).performClick();
		assertEquals(8, nextPage(page));
		getShareLayout(v).performClick();
		Intent share = next(page, ShareActivity.class);
		// The share title fills the shareformat string with the author's name, and the description
		// is the post text.
		assertEquals(String.format(page.getString(R.string.cweibodetail_shareformat), "Alice"), share.getStringExtra("Title"));
		assertEquals(text(getTimeView(v)), share.getStringExtra("Description"));
	}

	@Test
	public void refusedPageShowsTheServerMessage() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		ActionLauncher.openAction(home, row(9, 3), null);
		// With action 9 the server refuses, and its message comes back as ReturnCode of an
		// AlertDialogActivity instead of a page.
		assertEquals("This page has been closed", next(home, AlertDialogActivity.class).getStringExtra("ReturnCode"));
	}

	@Test
	public void refusedNextPageShowsTheActionMenuWithRetryAndClose() throws Exception {
		WeiboDetailPageView v = post();
		// The more row's request uses the source post's actionId, so 9 makes the server refuse the
		// next page.
		getSourceWeibo(v).actionId = 9;
		list(v).getAdapter().getView(3, null, list(v)).performClick();
		AlertDialog dialog = dialog(null);
		CharSequence[] items = shadowOf(dialog).getItems();
		// The refusal menu lists the author, retry and cancel; actionId is reset to 1 first, so
		// the retry succeeds and the list grows to five.
		assertEquals("Alice", items[0]);
		assertEquals(page.getString(R.string.app_retry), items[1]);
		assertEquals(page.getString(R.string.app_cancel), items[2]);
		getSourceWeibo(v).actionId = 1;
		shadowOf(dialog).clickOnItem(1);
		TestServer.waitUntil(() -> list(v).getAdapter().getCount() == 5);
	}

	@Test
	public void failedNextPageShowsTheError() throws Exception {
		WeiboDetailPageView v = post();
		// With 99 the server answers 404, which shows as the message HTTP 404 with the spinner
		// dismissed.
		getSourceWeibo(v).actionId = 99;
		list(v).getAdapter().getView(3, null, list(v)).performClick();
		assertEquals("HTTP 404", shadowOf(dialog(null)).getMessage().toString());
		assertFalse(getProgressDialog(v).isShowing());
	}
}
