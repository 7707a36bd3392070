/*
 * Opens detail pages (commodity, person and content) through helpers shared with WeiboDetailTest
 * and checks what each shows, where its taps lead, how reload refreshes it, and how a refused or
 * failed load is offered back. Between reloads, the tests change the actionId of the page's own
 * ActionItem to pick another server answer. Id 9 gives a refusal, 99 an HTTP 404, and a valid id
 * recovers. The commodity view's parts are reached through the static accessors imported from
 * CommodityDetailPageView.
 */
package cn.ralrotra.client2022818;

import static cn.ralrotra.client2022818.WeiboDetailTest.*;
import static cn.ralrotra.client2022818.view.CommodityDetailPageView.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.ralrotra.client2022818.component.AlertDialogActivity;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;
import cn.ralrotra.client2022818.view.ContentShowView;
import cn.ralrotra.client2022818.view.PersonDetailPageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HtmlPageData;

@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	/**
	 * Set by each show() call; title() and the assertions read from it.
	 */
	private BaseActivity page;

	/**
	 * Opens the row for the action and page type, runs pending main-thread work so the view is
	 * built, and returns the container's first child. The unchecked cast fails at the caller's
	 * assignment if the page shows another view class.
	 */
	private <T> T show(int actionId, int pageType) throws Exception {
		page = open(row(actionId, pageType));
		shadowOf(Looper.getMainLooper()).idle();
		return (T) page.container.getChildAt(0);
	}

	private String title() {
		return text(page.findViewById(R.id.base_title));
	}

	/**
	 * Sends raw touch down and up events because performClick would bypass any touch listener the
	 * view relies on.
	 */
	private static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void commodityShowsItsBlocksAndOpensTheirTargets() throws Exception {
		// The main image opens the album. Built visible and idled so it lays out, the album shows
		// 1/2 for the first of two images and a selected image as wide as its container.
		CommodityDetailPageView v = show(2, 2);
		assertEquals("Wool scarf", text(getNameView(v)));
		assertTrue((getOriginalPriceView(v).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("Buy now", text(getPrimaryText(v)));
		assertEquals("Northfold store", text(getSecondaryValue(v)));
		assertEquals("Size guide", text(getImageText(v)));
		assertEquals(2, getListView(v).getAdapter().getCount());
		getMainImageView(v).performClick();
		Intent album = next(page, AlbumActivity.class);
		AlbumActivity gallery = Robolectric.buildActivity(AlbumActivity.class, album).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/2", text(AlbumActivity.getTitleView(gallery)));
		assertEquals(gallery.container.getWidth(), AlbumActivity.getGallery(gallery).getSelectedView().getWidth());
		// Each block opens its own target page, identified by the number that nextPage returns.
		getPrimaryButton(v).performClick();
		assertEquals(4, nextPage(page));
		getSecondaryLayout(v).performClick();
		assertEquals(6, nextPage(page));
		getTertiaryButton(v).performClick();
		assertEquals(8, nextPage(page));
		getListView(v).getAdapter().getView(1, null, getListView(v)).performClick();
		assertEquals(2, nextPage(page));
		getShareButton(v).performClick();
		assertEquals("Wool scarf", next(page, ShareActivity.class).getStringExtra("Title"));
	}

	@Test
	public void commodityReloadsAndShowsRefusalsAndErrors() throws Exception {
		CommodityDetailPageView v = show(2, 2);
		assertEquals("Wool scarf", title());
		// Reload swaps in a new response object, so the wait compares identity and also waits for
		// loading to end.
		HtmlPageData before = getResponse(v);
		page.reload();
		TestServer.waitUntil(() -> getResponse(v) != before && !isLoading(v));
		// Id 9 brings a menu of the refusal's action (Alice) plus retry. Retrying with 99 gives
		// the 404 dialog, whose positive button retries with id 2 and succeeds. Its negative
		// button then finishes the page.
		getActionItem(v).actionId = 9;
		page.reload();
		AlertDialog menu = dialog(null);
		assertEquals("Alice", shadowOf(menu).getItems()[0]);
		assertEquals(page.getString(R.string.app_retry), shadowOf(menu).getItems()[1]);
		getActionItem(v).actionId = 99;
		shadowOf(menu).clickOnItem(1);
		AlertDialog error = dialog(menu);
		assertEquals("HTTP 404", shadowOf(error).getMessage().toString());
		getActionItem(v).actionId = 2;
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.waitUntil(() -> getResponse(v).status.success && !getProgressDialog(v).isShowing());
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void personShowsAndReloads() throws Exception {
		PersonDetailPageView v = show(3, 301);
		assertEquals("Alice", text(page.findViewById(R.id.person_name)));
		assertEquals("Runs the spring fair.", text(page.findViewById(R.id.person_description)));
		assertEquals("Alice", title());
		HtmlPageData before = PersonDetailPageView.getDetail(v);
		page.reload();
		TestServer.waitUntil(() -> PersonDetailPageView.getDetail(v) != before && !PersonDetailPageView.isLoading(v));
	}

	@Test
	public void personShowsRefusalsAndErrors() throws Exception {
		PersonDetailPageView v = show(3, 301);
		// For a person page, id 9 opens the alert screen with the refusal text and clears loading.
		// Id 99 shows the error dialog, whose retry with id 6 loads Bob.
		PersonDetailPageView.getActionItem(v).actionId = 9;
		page.reload();
		assertEquals("This page has been closed", next(page, AlertDialogActivity.class).getStringExtra("ReturnCode"));
		assertFalse(PersonDetailPageView.isLoading(v));
		PersonDetailPageView.getActionItem(v).actionId = 99;
		page.reload();
		AlertDialog error = dialog(null);
		assertEquals("HTTP 404", shadowOf(error).getMessage().toString());
		PersonDetailPageView.getActionItem(v).actionId = 6;
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.waitUntil(() -> text(page.findViewById(R.id.person_name)).equals("Bob"));
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void contentShowsTheHtmlWithBackHideAndShow() throws Exception {
		ContentShowView v = show(4, 0);
		// The page loads its HTML into the WebView.
		WebView web = page.findViewById(R.id.content_show_webview);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Spring fair"));
		// Hide removes the back button and reveals show, and show brings hide back.
		tap(ContentShowView.getHideButton(v));
		assertEquals(View.GONE, ContentShowView.getBackButton(v).getVisibility());
		assertEquals(View.VISIBLE, ContentShowView.getShowButton(v).getVisibility());
		ContentShowView.getShowButton(v).performClick();
		assertEquals(View.VISIBLE, ContentShowView.getHideButton(v).getVisibility());
		// Following a link pushes a second page onto the stack. The first back tap pops to one
		// entry and keeps the page open, and the second finishes it.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/fair");
		tap(ContentShowView.getBackButton(v));
		assertEquals(1, ContentShowView.getPageStack(v).size());
		assertFalse(page.isFinishing());
		tap(ContentShowView.getBackButton(v));
		assertTrue(page.isFinishing());
	}
}
