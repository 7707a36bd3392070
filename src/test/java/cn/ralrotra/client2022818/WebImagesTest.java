/*
 * Robolectric tests of the web page screen, the HTML and PhoneGap hosts, the image viewer, and the
 * form widgets for pictures, files and camera photos, against the local test server. Screens open
 * the way the app opens them: open gives an ActionItem to ActionLauncher.openAction from a plain
 * BaseActivity host, and start builds whichever activity the resulting intent names after checking
 * its class. The shadow WebView only records loads, so page events are driven by calling its
 * WebViewClient and WebChromeClient directly. finishPage makes those calls in the order a finished
 * load would. The form helper builds a BaseActivity page from a fixed JSON form with photo, file
 * and pic fields.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.*;

import cn.ralrotra.client2022818.view.ActionView;
import cn.ralrotra.client2022818.view.InnerWebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class WebImagesTest {
	static final String BASE = "http://127.0.0.1:18080";
	static final String HOME = BASE + "/web/home", NEXT = BASE + "/web/next";
	/**
	 * The activity that starts screens; setUp makes a fresh one, and form replaces it with the
	 * form page so results come back to that page.
	 */
	BaseActivity host;

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
		host = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// Fails early when the launcher picked a different activity class than the test expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	<T extends Activity> T open(Class<T> type, int actionType, String sourceId) {
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		item.sourceId = sourceId;
		// openAction only records a started intent on the host's shadow; the next line builds that
		// activity.
		ActionLauncher.openAction(host, item, null);
		return start(type, shadowOf(host).getNextStartedActivity());
	}

	/**
	 * Depth-first search that returns the first view of the type, the root included, or null when
	 * there is none.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	static void finishPage(WebViewClient client, WebView view, String url) {
		// Adds the url to the shadow history, then runs the history and page-finished callbacks,
		// then idles so the updates they post are applied.
		shadowOf(view).pushEntryToHistory(url);
		client.doUpdateVisitedHistory(view, url, false);
		client.onPageFinished(view, url);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int image(InnerWebView page) {
		// Reports which drawable resource the nav button shows, as the resource id it was created
		// from.
		return shadowOf(InnerWebView.getNavButton(page).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void webPageFollowsItsHistory() throws Exception {
		BaseActivity web = open(BaseActivity.class, 10, HOME);
		InnerWebView page = find(web.container, InnerWebView.class);
		WebView view = InnerWebView.getWebView(page);
		WebViewClient client = shadowOf(view).getWebViewClient();
		assertEquals(HOME, shadowOf(view).getLastLoadedUrl());
		finishPage(client, view, HOME);
		assertEquals(HOME, ((TextView) web.findViewById(R.id.base_title)).getText().toString());
		// The nav button's drawable id for a single page; after a second page the next assertion
		// expects a different id.
		assertEquals(0x7f020040, image(page));

		// A plain http URL returns false, so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(view, NEXT));
		view.loadUrl(NEXT);
		finishPage(client, view, NEXT);
		// A Jump.aspx redirect back to the home is not added, so the history still holds two
		// entries.
		client.doUpdateVisitedHistory(view, BASE + "/Jump.aspx?url=" + HOME, false);
		assertEquals(2, InnerWebView.getVisitedHistory(page).size());
		assertEquals(0x7f02003f, image(page));

		// The page handles an actionitems: URL itself: the WebView stays on NEXT, and after the
		// server answers, a form page carrying ApiFormShowList starts.
		assertTrue(client.shouldOverrideUrlLoading(view, "actionitems:1"));
		assertEquals(NEXT, shadowOf(view).getLastLoadedUrl());
		TestServer.waitUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
		assertTrue(shadowOf(web).getNextStartedActivity().hasExtra("ApiFormShowList"));

		// A one-cell holder, because the lambda cannot assign to a local variable that is not
		// effectively final.
		final Uri[][] picked = new Uri[1][];
		// Only getMode and getAcceptTypes return values; the page answers the request by starting
		// an ACTION_GET_CONTENT intent.
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, value -> picked[0] = value, new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		});
		Intent pick = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The chosen content uri comes back to the page's callback as a one-element array.
		shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
		assertEquals(Uri.parse("content://files/1"), picked[0][0]);

		// With two entries in the history, the first press calls goBack once and keeps the screen
		// open; the second press closes it.
		InnerWebView.getNavButton(page).performClick();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		InnerWebView.getNavButton(page).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void pageThatFailsToLoadShowsTheError() throws Exception {
		BaseActivity web = open(BaseActivity.class, 10, BASE + "/web/missing");
		WebView view = InnerWebView.getWebView(find(web.container, InnerWebView.class));
		// The page puts the error description after the error string in a toast.
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_FAILED", BASE + "/web/missing");
		idle();
		assertEquals(web.getString(R.string.error) + ": net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadLinkAsksFirst() {
		HtmlModeActivity html = start(HtmlModeActivity.class, new Intent(host, HtmlModeActivity.class).putExtra("SourceID", HOME));
		WebView view = find(html.getWindow().getDecorView(), WebView.class);
		String file = BASE + "/images/photo.png";
		// A download asks first: the negative button closes the dialog and starts nothing, the
		// positive button opens the file URL with ACTION_VIEW.
		shadowOf(view).getDownloadListener().onDownloadStart(file, "", "", "image/png", 10);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(html).getNextStartedActivity());
		shadowOf(view).getDownloadListener().onDownloadStart(file, "", "", "image/png", 10);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent sent = shadowOf(html).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.parse(file), sent.getData());
	}

	@Test
	public void phoneGapExitCanBeCancelled() {
		PhoneGap app = start(PhoneGap.class, new Intent(host, PhoneGap.class).putExtra("SourceID", HOME));
		// Back shows a confirmation; cancelling it leaves the app open with RESULT_CANCELED.
		app.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(app).getResultCode());
		assertFalse(app.isFinishing());
	}

	@Test
	public void imageViewerZoomsSavesAndCloses() throws Exception {
		// Saving needs mounted external storage; without it no file is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ImageViewerActivity viewer = open(ImageViewerActivity.class, 11, "images/photo.png");
		ViewGroup root = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		WebView view = find(root, WebView.class);
		// The viewer loads the picture from the base URL with a w= query appended.
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(BASE + "/images/photo.png?w="));
		// Child 3 of the root shows the controls, and child 4 later closes the viewer.
		root.getChildAt(3).performClick();
		assertEquals(View.VISIBLE, viewer.controls.getVisibility());
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_FAILED", "");
		assertEquals(viewer.getString(R.string.error) + ": net::ERR_FAILED", ShadowToast.getTextOfLatestToast());

		GridView toolbar = find(root, GridView.class);
		// Toolbar cell 1 saves the picture; the toast text after its 7-character prefix 图片已保存到： is
		// the saved file's path, and that file has to be non-empty.
		toolbar.getAdapter().getView(1, null, toolbar).performClick();
		TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("图片已保存到："));
		assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(7)).length() > 0);
		toolbar.getAdapter().getView(0, null, toolbar).performClick();
		// Toolbar cell 0 starts the home activity.
		assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
		root.getChildAt(4).performClick();
		assertTrue(viewer.isFinishing());
	}

	ActionView form() throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 3;
		// A successful answer with one Send item and three fields: photo with type 3, file with
		// type 4, and pic with type 5 and a preset picture value.
		String json = "{\"status\":{\"success\":true},\"items\":[{\"title\":\"Send\",\"actionType\":4}],\"fields\":["
				+ "{\"name\":\"photo\",\"title\":\"Photo\",\"type\":3},{\"name\":\"file\",\"title\":\"File\",\"type\":4},"
				+ "{\"name\":\"pic\",\"type\":5,\"value\":\"images/photo.png\"}]}";
		Intent intent = new Intent(host, BaseActivity.class).putExtra("ActionItem", item).putExtra("ApiFormShowList", new ActionGroup(json));
		host = start(BaseActivity.class, intent);
		return find(host.container, ActionView.class);
	}

	@Test
	public void formImagePreviewOpensTheViewer() throws Exception {
		ActionView form = form();
		((ViewGroup) find(form, ScrollView.class).getChildAt(0)).getChildAt(2).performClick();
		ImageViewDialogActivity preview = start(ImageViewDialogActivity.class, shadowOf(host).getNextStartedActivity());
		((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent viewer = shadowOf(preview).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("images/photo.png", viewer.getStringExtra("SourceID"));
		assertTrue(preview.isFinishing());
	}

	@Test
	public void filePickerReturnsTheChosenFile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File docs = new File(Environment.getExternalStorageDirectory(), "docs");
		docs.mkdirs();
		// Creates docs/a.txt in the shadow external storage, so the file list has a known folder
		// and file.
		new FileOutputStream(new File(docs, "a.txt")).close();
		ActionView form = form();
		ActionView.getFileChooser(form).performClick();
		Intent request = shadowOf(host).getNextStartedActivity();
		FileListActivity files = start(FileListActivity.class, request);
		ListView list = find(files.container, ListView.class);
		int folder = 0;
		while (!"docs/".equals(list.getAdapter().getItem(folder))) folder++;
		list.performItemClick(null, folder, folder);
		// Inside a folder, row 0 is the .. parent entry, so a.txt is row 1.
		assertEquals("..", list.getAdapter().getItem(0));
		assertEquals("a.txt", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 1);
		assertTrue(files.isFinishing());
		// Passes the list's result back to the host by hand; Robolectric does not deliver results
		// between the two activities on its own.
		shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		// After a choice, the chooser hides and the info row shows the file name.
		assertEquals(View.VISIBLE, ActionView.getFileInfo(form).getVisibility());
		assertEquals(View.GONE, ActionView.getFileChooser(form).getVisibility());
		assertEquals("a.txt", find(ActionView.getFileInfo(form), TextView.class).getText().toString());
	}

	@Test
	public void cameraFillsThePhotoRow() throws Exception {
		ActionView form = form();
		ActionView.getImageRow(form).leftContainer.performClick();
		// With storage not mounted, the photo row reports the storage state in a dialog instead of
		// starting the camera.
		assertEquals("存储卡不可用，状态：removed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers MediaScanner under the media store authority, which the camera path queries
		// before it starts the capture intent.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ActionView.getImageRow(form).leftContainer.performClick();
		Intent camera = shadowOf(host).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A cancelled capture leaves the row's button hidden; an OK result shows it, and clicking
		// it hides it again.
		shadowOf(host).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
		assertEquals(View.GONE, ActionView.getImageRow(form).button.getVisibility());
		shadowOf(host).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertEquals(View.VISIBLE, ActionView.getImageRow(form).button.getVisibility());
		ActionView.getImageRow(form).button.performClick();
		assertEquals(View.GONE, ActionView.getImageRow(form).button.getVisibility());
	}

	/** The device's media scanner, which gets a camera's file output (targetSdkVersion below 30). */
	public static class MediaScanner extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * call answers with an empty Bundle, and the other methods return null or 0 because the
		 * tests need no rows.
		 */
		public Bundle call(String method, String path, Bundle extras) { return new Bundle(); }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
