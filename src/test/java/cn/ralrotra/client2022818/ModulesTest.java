/*
 * Opens module pages end to end and checks what each module renders and opens. `open` launches an
 * action from the home screen, waits for the started intent carrying "ModulePage" and builds that
 * BaseActivity; `find` and `one` then walk the window's view tree to reach each module layout.
 * Each page built is added to the static `pages` list, which @After walks to empty every Gallery
 * adapter and then clears. Error tests build a page from stored data with no modules and call
 * reload, so the server's reply decides the dialog; `dialogAfter` waits past progress dialogs to
 * the next real one.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import cn.ralrotra.client2022818.component.ImgTxtButton;
import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DynamicPageView;
import unnamed.GalleryLayout;
import unnamed.GalleryPageLayout;
import unnamed.GridContainerLayout;
import unnamed.ImageItemLayout;
import unnamed.InnerItem;
import unnamed.InputRowLayout;
import unnamed.ListInfo;
import unnamed.ListContainerLayout;
import unnamed.ModulePageData;
import unnamed.TextItemLayout;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

	/**
	 * Static so that the static helpers can record pages; emptied after each test so no later test
	 * touches an earlier test's pages.
	 */
	private static final List<BaseActivity> pages = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
		main.registered = true;
	}

	/** The auto-scroll threads of the pages' galleries never end: emptied, their galleries stay still in later tests. */
	@After
	public void stopGalleries() {
		for (BaseActivity page : pages) {
			// `find` also returns galleries nested deep inside module layouts.
			for (Gallery g : find(page.getWindow().getDecorView(), Gallery.class, new ArrayList<Gallery>())) {
				g.setAdapter(null);
			}
		}
		pages.clear();
	}

	private static ActionItem modulePage(int zoneId, int actionId) {
		ActionItem a = new ActionItem();
		a.zoneId = zoneId;
		a.actionId = actionId;
		a.pageCount = 1;
		return a;
	}

	/** Waits for the next activity that the opener starts with the extra (others are skipped). */
	private static Intent nextStarted(android.app.Activity from, String extra) throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals but
		// must hand back the intent it read.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes each intent it returns, so intents without the extra are
		// consumed and passed over until one carries it.
		TestServer.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].hasExtra(extra));
		return next[0];
	}

	/** Opens the action from the home screen, as a tap there does, and shows the page it starts. */
	private static BaseActivity open(ActionItem action) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// openAction is called only after the home screen's config has loaded.
		TestServer.waitUntil(() -> main.getConfig(home) != null);
		ActionLauncher.openAction(home, action, null);
		return show(nextStarted(home, "ModulePage"));
	}

	private static BaseActivity show(Intent intent) {
		// Built visible so views are laid out, then recorded for the @After cleanup.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().visible().get();
		pages.add(page);
		return page;
	}

	/** A page whose stored data shows nothing, as ModulePageOpenTask hands it on; its reload asks the server. */
	private static BaseActivity reloadable(ActionItem action) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
		// A successful status with an empty modules array, so the page itself shows nothing until
		// it reloads.
		intent.putExtra("ModulePage", new ModulePageData("{\"status\":{\"success\":true},\"modules\":[]}"));
		// The action goes with the stored data so that reload has something to request.
		intent.putExtra("ActionItem", action);
		BaseActivity page = show(intent);
		TestServer.waitUntil(() -> true);
		return page;
	}

	/**
	 * Depth-first, the view itself before its children; the loop tests instanceof before each
	 * cast, so a plain view ends at once. Matches are appended to `out`, which is returned, so
	 * callers pass a new list.
	 */
	private static <T> List<T> find(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			find(((ViewGroup) v).getChildAt(i), type, out);
		}
		return out;
	}

	private static <T> T one(BaseActivity a, Class<T> type) {
		List<T> all = find(a.getWindow().getDecorView(), type, new ArrayList<T>());
		// The simple class name is the failure message, so a count other than one names the type
		// that broke.
		assertEquals(type.getSimpleName(), 1, all.size());
		return all.get(0);
	}

	/** The next dialog after the given one, spinners aside. */
	private static AlertDialog dialogAfter(AlertDialog before) throws Exception {
		// ProgressDialog extends AlertDialog, so loading spinners shown during a reload are
		// skipped as well as the dialog passed in.
		TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void everyModuleTypeRenders() throws Exception {
		BaseActivity page = open(modulePage(20, 1));
		// Modules are added after the data loads; the size check runs first and short-circuits, so
		// the assertion inside `one` cannot fail while waiting.
		TestServer.waitUntil(() -> find(page.getWindow().getDecorView(), ModulePageLayout.class, new ArrayList<>()).size() == 1
				&& one(page, ModulePageLayout.class).getChildCount() > 0);
		GalleryPageLayout slides = one(page, GalleryPageLayout.class);
		// Three slides with the point indicator shown.
		assertEquals(3, slides.gallery.getAdapter().getCount());
		assertEquals(View.VISIBLE, slides.pointView.getVisibility());
		assertEquals(4, one(page, GalleryLayout.class).gallery.getAdapter().getCount());
		assertEquals(3, one(page, GridContainerLayout.class).grid.getNumColumns());
		assertEquals(3, one(page, ListContainerLayout.class).list.getAdapter().getCount());
		List<TextItemLayout> cells = find(page.getWindow().getDecorView(), TextItemLayout.class, new ArrayList<>());
		assertEquals(4, cells.size());
		// The first two text cells share one parent, so they sit in the same row container.
		assertEquals(cells.get(0).getParent(), cells.get(1).getParent());
		// getCurrentTextColor returns ARGB, so the expected colour includes its opaque alpha byte
		// FF.
		assertEquals(0xFFD84315, cells.get(0).textView.getCurrentTextColor());
		// Called for its assertion that exactly one image item exists.
		one(page, ImageItemLayout.class);
		assertEquals("Search", one(page, InputRowLayout.class).titleView.getText().toString());
		one(page, DynamicPageView.class);
		View scroll = page.findViewById(R.id.module_scroll);
		// The background image arrives later, as a BitmapDrawable.
		TestServer.waitUntil(() -> scroll.getBackground() instanceof BitmapDrawable);
		// the page's two galleries scroll until it goes, as another page replaces it
		int running = scrollThreads();
		// Taking the views out detaches both galleries; the count must then drop by at least two,
		// and may drop further if threads of earlier pages end too.
		page.container.removeAllViews();
		TestServer.waitUntil(() -> scrollThreads() <= running - 2);
	}

	private static int scrollThreads() {
		int n = 0;
		// A snapshot of every live thread; a thread counts if any frame's class ends in
		// AutoScrollTask.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().endsWith("AutoScrollTask")) {
					n++;
					// Stops at the first match so a thread with several such frames counts once.
					break;
				}
			}
		}
		return n;
	}

	@Test
	public void itemsOpenTheirActionsAndHtmlPagesShowInTheWebView() throws Exception {
		BaseActivity page = open(modulePage(20, 1));
		TestServer.waitUntil(() -> find(page.getWindow().getDecorView(), ListContainerLayout.class, new ArrayList<>()).size() == 1);
		AdapterView<?> grid = one(page, GridContainerLayout.class).grid;
		// A fresh view for position 0 is made with no convertView and passed as the clicked item.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent single = nextStarted(page, "ModulePage");
		// A single-module item carries no InnerItem extra.
		assertNull(single.getSerializableExtra("InnerItem"));
		AdapterView<?> list = one(page, ListContainerLayout.class).list;
		// Here the row view itself is clicked rather than the list.
		list.getAdapter().getView(1, null, list).performClick();
		Intent several = nextStarted(page, "ModulePage");
		// An item with several modules carries its InnerItem, with the module, to the new page.
		assertNotNull(((InnerItem) several.getSerializableExtra("InnerItem")).module);
		assertEquals("About", ((ActionItem) several.getSerializableExtra("ActionItem")).title);
		BaseActivity about = show(several);
		WebView web = (WebView) about.findViewById(R.id.module_webview);
		TestServer.waitUntil(() -> web.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, about.findViewById(R.id.module_scroll).getVisibility());
		// loadDataWithBaseURL with the server URL as base makes relative links in the HTML resolve
		// against the server.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>About</h2>"));
		assertEquals(about.getString(R.string.server_url), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
	}

	@Test
	public void searchOpensTheResultList() throws Exception {
		BaseActivity page = open(modulePage(20, 1));
		TestServer.waitUntil(() -> find(page.getWindow().getDecorView(), InputRowLayout.class, new ArrayList<>()).size() == 1);
		InputRowLayout search = one(page, InputRowLayout.class);
		search.inputField.setText("new bridge");
		search.titleView.performClick();
		Intent list = nextStarted(page, "ListInfo");
		assertEquals(1, ((ListInfo) list.getSerializableExtra("ListInfo")).resultItems.size());
		// Form encoding turns the space into a plus: "new bridge" becomes "new+bridge".
		assertTrue(((ActionItem) list.getSerializableExtra("ActionItem")).actionParam.contains("new+bridge"));
	}

	@Test
	public void loadErrorOffersRetryAndCancel() throws Exception {
		// Zone 21 is expected to make the reload fail.
		BaseActivity page = reloadable(modulePage(21, 1));
		// The current latest dialog is kept so that `dialogAfter` waits for a newer one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		page.reload();
		AlertDialog error = dialogAfter(before);
		assertEquals(page.getString(R.string.app_retry), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(page.getString(R.string.app_cancel), error.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Retry reloads, fails again and shows a new error dialog; its cancel then finishes the
		// page.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog again = dialogAfter(error);
		assertTrue(again.isShowing());
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void refusedPageShowsTheServersActionsThenRetryAndCancel() throws Exception {
		// Action 9 is expected to be refused, with the server's own actions offered.
		BaseActivity page = reloadable(modulePage(20, 9));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		page.reload();
		AlertDialog menu = dialogAfter(before);
		CharSequence[] items = shadowOf(menu).getItems();
		// The list holds the server's actions, with About second, followed by retry and cancel.
		assertEquals(4, items.length);
		assertEquals("About", items[1].toString());
		assertEquals(page.getString(R.string.app_retry), items[2].toString());
		// Retry fails the same way, so item 1 of the new menu is About again.
		shadowOf(menu).clickOnItem(2);
		AlertDialog again = dialogAfter(menu);
		shadowOf(again).clickOnItem(1);
		Intent about = nextStarted(page, "ModulePage");
		assertEquals("About", ((ActionItem) about.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void imgTxtButtonLabelFollowsPressAndFocus() throws Exception {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ImgTxtButton button = new ImgTxtButton(page);
		TextView label = new TextView(page);
		// The button is expected to find its label by the "mText" tag.
		label.setTag("mText");
		button.addView(label);
		int pressed = page.getResources().getColor(R.color.font_color3);
		int normal = page.getResources().getColor(R.color.font_color4);
		// Pressing and gaining focus both switch the label to font_color3; release and losing
		// focus switch it back to font_color4.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(pressed, label.getCurrentTextColor());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(normal, label.getCurrentTextColor());
		button.getOnFocusChangeListener().onFocusChange(button, true);
		assertEquals(pressed, label.getCurrentTextColor());
		button.getOnFocusChangeListener().onFocusChange(button, false);
		assertEquals(normal, label.getCurrentTextColor());
	}
}
