/*
 * Drives the map list view and the shake view through Robolectric against the local TestServer and
 * checks what each gesture leads to. Each test resets the server; `show` then opens a list action
 * from a freshly built home screen and builds the started BaseActivity, keeping its controller in
 * `screen` and the activity in `page`. Map tests tap pixel positions on the MapView, then read the
 * popup and the MapCardActivity intent. Shake tests add an accelerometer, fire one strong reading
 * and wait for the result card through the static accessors imported from CShakeView.
 */
package cn.ralrotra.client2022818;

import static cn.ralrotra.client2022818.ListsTest.list;
import static cn.ralrotra.client2022818.WeiboDetailTest.dialog;
import static cn.ralrotra.client2022818.WeiboDetailTest.next;
import static cn.ralrotra.client2022818.WeiboDetailTest.nextPage;
import static cn.ralrotra.client2022818.WeiboDetailTest.text;
import static cn.ralrotra.client2022818.view.CShakeView.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2022818.view.CListMapView;
import cn.ralrotra.client2022818.view.CShakeView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapShakeTest {

	@Before
	public void setUp() throws Exception {
		TestServer.reset();
	}

	/**
	 * Controller of the page that `show` built last, so tests can pause it or save its state.
	 */
	private ActivityController<BaseActivity> screen;
	/**
	 * The activity of `screen`, used as the origin when reading the intent it started next.
	 */
	private BaseActivity page;

	/** Opens the list action from the home screen; the started page keeps its controller (pause, save state). */
	private <T> T show(int actionId, int viewType) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		unnamed.ActionLauncher.openAction(home, list(actionId, viewType), null);
		// `next` takes the intent the home screen started; visible() attaches the window so the
		// views are laid out, and the map taps compute their points from the map's size.
		screen = Robolectric.buildActivity(BaseActivity.class, next(home, BaseActivity.class)).setup().visible();
		page = screen.get();
		// Runs posted work so the container has its child before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Unchecked cast to whatever the caller assigns; a wrong type fails there with
		// ClassCastException.
		return (T) page.container.getChildAt(0);
	}

	/**
	 * Down and up at the same point and time count as a tap, not a drag; idling runs any click
	 * handling that was posted.
	 */
	private static void tap(View v, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void markerTapsShowThePopupThenThePlaceCardThatDials() throws Exception {
		show(8, 10);
		MapView map = CListMapView.getMapView();
		View popup = CListMapView.getPopupView();
		// The first marker sits two pixels above the centre: on a 480x800 map that is (240, 398).
		int x = map.getWidth() / 2, y = map.getHeight() / 2 - 2;
		tap(map, x, y);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("Tea house", text((TextView) popup.findViewById(R.id.item_title)));
		// A tap in the corner, away from any marker, must hide the popup.
		tap(map, 5, 5);
		assertEquals(View.GONE, popup.getVisibility());
		// The first tap shows the popup again and the second, on the same marker, starts the place
		// card.
		tap(map, x, y);
		tap(map, x, y);
		Intent card = next(page, MapCardActivity.class);
		// The card's intent is built into a real activity so the fields it fills from that intent
		// can be checked.
		MapCardActivity poi = Robolectric.buildActivity(MapCardActivity.class, card).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tea house", text((TextView) poi.findViewById(R.id.base_title)));
		assertEquals("1 Lake Road", text((TextView) poi.findViewById(R.id.poiaddr)));
		assertEquals("30 per person", text((TextView) poi.findViewById(R.id.poiprice)));
		poi.findViewById(R.id.callarea).performClick();
		Intent dial = shadowOf(poi).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());
	}

	/** The second result has no place, so the book shop's marker is the second marker but the third result. */
	@Test
	public void markerAfterAResultWithoutPlaceOpensItsOwnResult() throws Exception {
		show(8, 10);
		MapView map = CListMapView.getMapView();
		// The book shop's marker lies 116 pixels right of and 118 above the centre.
		int x = map.getWidth() / 2 + 116, y = map.getHeight() / 2 - 118;
		tap(map, x, y);
		assertEquals("Book shop", text((TextView) CListMapView.getPopupView().findViewById(R.id.item_title)));
		tap(map, x, y);
		Intent card = next(page, MapCardActivity.class);
		// The result travels in the "mapitem" extra; its title shows the second marker was mapped
		// to the third result.
		assertEquals("Book shop", ((unnamed.MapInfo) card.getSerializableExtra("mapitem")).title);
	}

	@Test
	public void locateButtonTogglesLocationAndTheHooksReachTheMap() throws Exception {
		CListMapView v = show(8, 10);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.23);
		here.setLongitude(121.47);
		LocationManager lm = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
		// The shadow location manager is given a last known GPS fix for the locate button to pick
		// up.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		View locate = page.findViewById(R.id.clist_locate);
		locate.performClick();
		// Location arrives asynchronously, so the test waits until the view's data holds the fix.
		TestServer.waitUntil(() -> CListMapView.getLocationData(v).latitude == 31.23);
		assertTrue(CListMapView.getLocationClient(v).isStarted());
		// E6 means degrees times a million: 31.23 gives 31230000, so the map centred on the fix.
		assertEquals(31230000, CListMapView.getMapView().getMapCenter().getLatitudeE6());
		// A second click switches location off again.
		locate.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListMapView.getLocationClient(v).isStarted());
		screen.pause();
		assertTrue(CListMapView.getMapView().isPaused());
		Bundle saved = new Bundle();
		screen.saveInstanceState(saved);
		assertEquals(14, saved.getInt("mapview.zoom"));
	}

	@Test
	public void mapProblemsShowTheirToast() throws Exception {
		// A reported map problem must show the network error toast and clear the application's map
		// flag.
		BMapManager.report(true, 0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mapneterr), ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.instance.mapAvailable);
	}

	/**
	 * One reading of 20 on each axis is about 34.6 m/s², over three times gravity; the clock then
	 * moves two seconds so delayed work after the shake runs.
	 */
	private static void shake() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 20, 20, 20 }).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private CShakeView shakeView(int actionId, int viewType) throws Exception {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Without an added sensor, the default accelerometer would be null both for the view and
		// for `shake`.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return show(actionId, viewType);
	}

	@Test
	public void shakeShowsTheCardThatOpensItsActionAndTheNextShakeHidesIt() throws Exception {
		CShakeView v = shakeView(11, 11);
		shake();
		assertTrue(shadowOf(getSoundPlayer(v).soundPool).wasResourcePlayed(R.raw.shake_sound));
		// The hint is hidden as soon as the shake is handled.
		assertEquals(View.INVISIBLE, getHintView(v).getVisibility());
		// The result is fetched from the server, so the card becomes visible only later.
		TestServer.waitUntil(() -> getResultLayout(v).getVisibility() == View.VISIBLE);
		assertEquals("Spring fair", text(getInfoTitle(v)));
		assertEquals("简介：By the river, all week.", text(getInfoSummary(v)));
		getInfoLayout(v).performClick();
		assertEquals(4, nextPage(page));
		// A shake while the card is shown hides it completely.
		shake();
		assertEquals(View.GONE, getResultLayout(v).getVisibility());
	}

	@Test
	public void eachShakeTypeFillsItsCard() throws Exception {
		// Each shake type uses its own action and view type and its own card; every `shakeView`
		// builds a new page and moves `page` to it.
		CShakeView post = shakeView(12, 12);
		shake();
		TestServer.waitUntil(() -> getPostLayout(post).isShown());
		assertEquals("Alice:", text(getPostAuthor(post)));
		// A post without a picture hides its image view.
		assertEquals(View.GONE, getPostImage(post).getVisibility());
		CShakeView status = shakeView(18, 18);
		shake();
		TestServer.waitUntil(() -> getStatusLayout(status).isShown());
		assertEquals("Ships tomorrow", text(getStatusExtra(status)));
		CShakeView picture = shakeView(19, 19);
		shake();
		TestServer.waitUntil(() -> getPictureLayout(picture).isShown());
		getPictureLayout(picture).performClick();
		assertEquals(1, nextPage(page));
	}

	@Test
	public void aFailedShakeShowsTheErrorDialogAndAllowsTheNext() throws Exception {
		// Action 20 is shown with view type 11; its shake is expected to fail.
		CShakeView v = shakeView(20, 11);
		shake();
		AlertDialog error = dialog(null);
		assertEquals(page.getString(R.string.shake_error), shadowOf(error).getMessage().toString());
		// Closing the error dialog must end the shaking state so that another shake is accepted.
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(error.isShowing());
		assertFalse(isShaking(v));
	}
}
