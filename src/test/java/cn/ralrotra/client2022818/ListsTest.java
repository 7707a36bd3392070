/*
 * Opens each list view kind for zone-10 list actions and checks row counts, paging, channel
 * switching, drilling into pictures, row targets, refresh and error handling. The view kinds are
 * paged list, full list, image grid, gallery and image-text grid. Pages open through
 * WeiboDetailTest.open, and adapters are read directly. frame() advances the main looper clock so
 * that scroll callbacks, which trigger loading of the next page, run before the test waits for the
 * new count.
 */
package cn.ralrotra.client2022818;

import static cn.ralrotra.client2022818.WeiboDetailTest.dialog;
import static cn.ralrotra.client2022818.WeiboDetailTest.nextPage;
import static cn.ralrotra.client2022818.WeiboDetailTest.open;
import static cn.ralrotra.client2022818.WeiboDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2022818.view.CListFullView;
import cn.ralrotra.client2022818.view.CListGalleryView;
import cn.ralrotra.client2022818.view.CListGridImgTxtView;
import cn.ralrotra.client2022818.view.CListGridView;
import cn.ralrotra.client2022818.view.CListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActionItem;
import unnamed.GridCellAdapter;
import unnamed.ResultItem;
import unnamed.ResultLoadMoreItem;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	/** A list action of zone 10 (stubs/server/data/lists.json), as a home cell holds it. */
	static ActionItem list(int actionId, int viewType) {
		ActionItem a = new ActionItem();
		a.title = "List";
		a.zoneId = 10;
		a.actionId = actionId;
		a.actionType = 1;
		a.viewType = viewType;
		a.keepHistory = true;
		return a;
	}

	BaseActivity page;

	<T> T show(int actionId, int viewType) throws Exception {
		page = open(list(actionId, viewType));
		shadowOf(Looper.getMainLooper()).idle();
		return (T) page.container.getChildAt(0);
	}

	/** Lets the views lay out (and report their scrolling). */
	static void frame() {
		// 100 ms of main-thread time lets layout and scroll listeners run after setSelection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static int count(AdapterView v) {
		return v.getAdapter().getCount();
	}

	/**
	 * getView with no convertView builds a new row, so clicking it runs the listeners the adapter
	 * attaches rather than touching an on-screen child.
	 */
	static View row(AdapterView v, int i) {
		return v.getAdapter().getView(i, null, v);
	}

	@Test
	public void pagedListPagesOnScrollOpensRowsAndRefreshes() throws Exception {
		CListView v = show(1, 5);
		ListView rows = CListView.getListView(v);
		assertEquals("Top stories of the day", text((TextView) page.findViewById(R.id.clist_header)));
		assertEquals("要闻", text((TextView) page.findViewById(R.id.base_title)));
		// 50 results plus one ResultLoadMoreItem make 51 rows. Scrolling to that last row loads
		// the next page and grows the list to 60, and reload returns it to the first page.
		assertEquals(51, count(rows));
		assertTrue(rows.getAdapter().getItem(50) instanceof ResultLoadMoreItem);
		row(rows, 1).performClick();
		assertEquals(4, nextPage(page));
		rows.setSelection(50);
		frame();
		TestServer.waitUntil(() -> count(rows) == 60);
		assertEquals("Story 58", ((ResultItem) rows.getAdapter().getItem(59)).title);
		page.reload();
		TestServer.waitUntil(() -> count(rows) == 51);
	}

	@Test
	public void pagedListLoadErrorsOfferRetryActionsAndClose() throws Exception {
		CListView v = show(1, 5);
		// getUrl returns the item the list loads from, so changing its id steers the next load.
		CListView.getUrl(v).actionId = 99;
		page.reload();
		AlertDialog error = dialog(null);
		assertEquals("HTTP 404", shadowOf(error).getMessage().toString());
		// Retrying with id 9 gives a refusal titled with its message, while the list shows one row
		// with the same text. Item 0 of the refusal opens page 1, and item 1 retries; with id 99
		// this fails again, and cancelling that failure closes the page.
		CListView.getUrl(v).actionId = 9;
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog refused = dialog(error);
		assertEquals("提示:This list is closed", shadowOf(refused).getTitle().toString());
		ListView rows = CListView.getListView(v);
		TestServer.waitUntil(() -> count(rows) == 1);
		assertEquals("This list is closed", text((TextView) row(rows, 0).findViewById(R.id.item_text)));
		shadowOf(refused).clickOnItem(0);
		assertEquals(1, nextPage(page));
		CListView.getUrl(v).actionId = 99;
		shadowOf(refused).clickOnItem(1);
		dialog(refused).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void fullListMoreRowAppendsTheLastPage() throws Exception {
		CListFullView v = show(7, 4);
		ListView rows = (ListView) v.findViewById(R.id.clist_list);
		// Five results and a more row reading 1/2. Clicking the more row shows its loading
		// container, and the second page adds two rows, for 8 in all.
		assertEquals(6, count(rows));
		View more = row(rows, 5);
		assertTrue(text((TextView) more.findViewById(R.id.zhui_list_loadingcount)).endsWith("更多 1/2"));
		more.performClick();
		assertEquals(View.VISIBLE, more.findViewById(R.id.clistfull_loading_container).getVisibility());
		TestServer.waitUntil(() -> count(rows) == 8);
		row(rows, 7).performClick();
		assertEquals(4, nextPage(page));
	}

	@Test
	public void imageGridSwitchesChannelsDrillsInAndOpensResults() throws Exception {
		CListGridView v = show(2, 1);
		GridView channels = (GridView) v.findViewById(R.id.clist_channels);
		GridView grid = CListGridView.getGridView(v);
		assertEquals(2, count(channels));
		assertEquals(3, count(grid));
		// The channel title, not the whole channel cell, takes the click. Switching channels
		// changes the grid's adapter to a GridCellAdapter and selects index 1.
		row(grid, 0).performClick();
		assertEquals(4, nextPage(page));
		row(channels, 1).findViewById(R.id.channel_title).performClick();
		TestServer.waitUntil(() -> grid.getAdapter() instanceof GridCellAdapter);
		assertEquals(3, count(grid));
		assertEquals(1, CListGridView.getSelectedIndex(v));
		// Opening a cell drills into two pictures, and opening one that has nothing further shows
		// a dialog titled with the server's text.
		row(grid, 0).performClick();
		TestServer.waitUntil(() -> count(grid) == 2);
		row(grid, 1).performClick();
		assertEquals("提示:This picture has no more pictures", shadowOf(dialog(null)).getTitle().toString());
	}

	@Test
	public void galleryDrillsInAndSwitchesChannels() throws Exception {
		CListGalleryView v = show(4, 2);
		Gallery gallery = (Gallery) v.findViewById(R.id.clist_gallery);
		assertEquals(2, count(gallery));
		// Opening the first gallery item replaces the gallery's items with those of g1-1.
		// Switching to channel 1 shows three items, whose first has nothing further, so its text
		// appears as the dialog message.
		row(gallery, 0).performClick();
		TestServer.waitUntil(() -> ((unnamed.ImageItem) gallery.getAdapter().getItem(0)).id.equals("g1-1"));
		row((GridView) v.findViewById(R.id.clist_channels), 1).findViewById(R.id.channel_title).performClick();
		TestServer.waitUntil(() -> count(gallery) == 3);
		assertEquals(1, CListGalleryView.getSelectedIndex(v));
		row(gallery, 0).performClick();
		assertEquals("This picture has no more pictures", shadowOf(dialog(null)).getMessage().toString());
	}

	@Test
	public void imageTextGridPagesOnScrollAndRefreshes() throws Exception {
		CListGridImgTxtView v = show(6, 3);
		GridView grid = (GridView) v.findViewById(R.id.clist_grid);
		// Six cells; scrolling to the last loads four more, and the tenth cell opens page 2.
		assertEquals(6, count(grid));
		grid.setSelection(5);
		frame();
		TestServer.waitUntil(() -> count(grid) == 10);
		row(grid, 9).performClick();
		assertEquals(2, nextPage(page));
		grid.setSelection(0); // at the end, page 1 would at once be followed by page 2 again
		frame();
		page.reload();
		TestServer.waitUntil(() -> count(grid) == 6);
	}
}
