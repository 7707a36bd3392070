/*
 * Checks the pay list, QR scanner and media player screens against Robolectric shadows and the
 * local server on port 18080. `open` launches an action from a bare activity and builds the screen
 * its first started intent names. `pay` uses it for order A1001, waits for the two pay rows,
 * optionally marks the order paid on the server and clicks a row; `answer` then confirms the
 * result dialog. Scanner tests write a QR image to a temporary file and pass its path through the
 * "capture.image" system property before opening the scanner; media tests register fake media or
 * an error for the clip URL before the player starts.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

@RunWith(RobolectricTestRunner.class)
public class PayMediaTest {
	/**
	 * Used both as the intent's data and as ShadowMediaPlayer's key, so the two must match
	 * exactly.
	 */
	private static final String CLIP = "http://127.0.0.1:18080/media/clip.mp4";

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	/** The screen that the action opens from a page. */
	private static <T extends Activity> T open(Class<T> screen, String action) throws Exception {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		// The action JSON is parsed into an ActionItem and launched from a plain activity.
		ActionLauncher.openAction(page, new ActionItem(new JSONObject(action)), null);
		// Only the first intent the page started is built, through create, start and resume.
		return Robolectric.buildActivity(screen, shadowOf(page).getNextStartedActivity()).setup().get();
	}

	/** The pay list of order A1001; the pay method at the position tapped, the order paid or not. */
	private static PaylistActivity pay(int position, boolean paid) throws Exception {
		// Action type 15 on source A1001, the same order id that the paid call names.
		PaylistActivity list = open(PaylistActivity.class, "{\"actionType\":15,\"zoneId\":1,\"actionId\":9,\"sourceId\":\"A1001\"}");
		ListView view = list.findViewById(R.id.paylist_list);
		ListAdapter rows = view.getAdapter();
		// The rows load from the server, so the test waits for both.
		TestServer.waitUntil(() -> rows.getCount() == 2);
		// Row 1's label is checked so the test knows which method position 1 picks.
		assertEquals("支付宝网页支付", ((TextView) rows.getView(1, null, view).findViewById(R.id.textView1)).getText().toString());
		if (paid) {
			// The order is marked paid before the click; the stream is closed at once since only
			// the request matters.
			new URL("http://127.0.0.1:18080/_pay/paid?OrderID=A1001").openStream().close();
		}
		rows.getView(position, null, view).performClick();
		return list;
	}

	private static AlertDialog answer() throws Exception {
		// Waits past progress dialogs to the result, confirms it and runs what the confirmation
		// posts.
		TestServer.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void payListPaysAnOrderThatThePaymentServiceHasPaid() throws Exception {
		PaylistActivity list = pay(1, true);
		assertEquals("支付成功", shadowOf(answer()).getMessage().toString());
		assertTrue(list.isFinishing());
	}

	@Test
	public void refusedPaymentKeepsThePayList() throws Exception {
		PaylistActivity list = pay(1, false);
		assertEquals("支付未完成，请稍后再试", shadowOf(answer()).getMessage().toString());
		assertFalse(list.isFinishing());
	}

	@Test
	public void missingAlipayClientIsDownloadedAndInstalled() throws Exception {
		// Row 0 is the other pay method; with its client missing, a package is downloaded and an
		// install intent started.
		PaylistActivity list = pay(0, false);
		TestServer.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent install = shadowOf(list).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file must not be empty.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	/** The scanner that an action of type 103 opens, its camera seeing the text as a QR code (null: none). */
	private static CaptureActivity scan(String text) throws Exception {
		BufferedImage picture = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		// Null text gives an empty 240x240 matrix, so the picture is all white and holds no code.
		BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				// Set bits become black pixels, clear bits white.
				picture.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File file = File.createTempFile("capture", ".png");
		ImageIO.write(picture, "png", file);
		// The scanner is expected to read its camera frame from the file named in this property.
		System.setProperty("capture.image", file.getPath());
		return open(CaptureActivity.class, "{\"actionType\":103}");
	}

	@Test
	public void scannedWebAddressOpensInTheBrowser() throws Exception {
		String page = "http://127.0.0.1:18080/content/Html.aspx?SourceID=p1";
		CaptureActivity scanner = scan(page);
		Intent browser = shadowOf(scanner).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(page, browser.getDataString());
		// After handing the address to the browser, the scanner closes.
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void scannedTextOrNoCodeShowsInADialog() throws Exception {
		scan("Table 12");
		assertEquals("Table 12", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A blank picture yields the NO_CODE message instead of a decoded text.
		scan(null);
		assertEquals(CaptureActivity.NO_CODE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static ActivityController<MediaPlayerActivity> play() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class).setData(Uri.parse(CLIP));
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		// Runs the player's posted preparation callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void mediaPlaysWithTimeAndControls() throws Exception {
		// MediaInfo takes duration and preparation delay in milliseconds: 90000 ms is one minute
		// thirty, hence "00:00 / 01:30".
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(90000, 0));
		ActivityController<MediaPlayerActivity> controller = play();
		MediaPlayerActivity player = controller.get();
		assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
		assertEquals("film", ((TextView) player.findViewById(R.id.media_title)).getText().toString());
		TextView time = player.findViewById(R.id.media_time);
		TestServer.waitUntil(() -> time.getText().length() > 0);
		assertEquals("00:00 / 01:30", time.getText().toString());
		// Pressing play/pause while playing pauses the player.
		player.findViewById(R.id.media_playpause).performClick();
		assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
		// Drives the activity through its teardown so the player's release runs inside the test.
		controller.pause().stop().destroy();
	}

	@Test
	public void mediaThatFailsSaysSoAndCloses() throws Exception {
		// addException makes setting this data source throw, as a missing clip would.
		ShadowMediaPlayer.addException(DataSource.toDataSource(CLIP), new IOException("HTTP 404"));
		MediaPlayerActivity player = play().get();
		assertEquals(player.getString(R.string.media_error), ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}
}
