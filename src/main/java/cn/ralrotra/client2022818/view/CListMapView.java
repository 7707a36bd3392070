/*
 * Shows a ListInfo's results on a Baidu map with a my-location overlay and a locate button.
 * mapView and popupView are static, so getMapView returns the map of the most recently constructed
 * view to every caller. bind() builds the location client, location data and overlay, posts
 * MapInitTask, and gives the activity callbacks for resume, pause, destroy, save and restore.
 * Those callbacks, the location listener and the locate button's listener reach this view's state
 * through the static accessors.
 */
package cn.ralrotra.client2022818.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import unnamed.CListMapDestroyCallback;
import unnamed.CListMapLocationListener;
import unnamed.CListMapOverlay;
import unnamed.CListMapResumeCallback;
import unnamed.CListMapSaveStateCallback;
import unnamed.ListInfo;
import unnamed.MapInitTask;
import unnamed.MapLocateClickListener;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;

/**
 * The results on a map (viewType 10 with the map switch on): a marker per result, a popup, the locate button.
 * The map and its popup are one per app (static), as their callers reach them.
 */
public class CListMapView extends LinearLayout {
	/**
	 * Each constructor call overwrites it with its own inflated map.
	 */
	private static MapView mapView;
	/**
	 * Changed only through setPopupView.
	 */
	private static View popupView;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ListInfo result;
	private View locateButton;
	private LocationClient locationClient;
	private LocationData locationData;
	private MyLocationOverlay locationOverlay;
	private MapController mapController;
	private CListMapOverlay overlay;
	/**
	 * A fresh list for each bind; other code fills it through getOverlayItems.
	 */
	private ArrayList overlayItems;
	/**
	 * -1 after bind, meaning that no marker is selected.
	 */
	private int selectedIndex;
	/**
	 * Only changed through setLocating.
	 */
	private boolean locating;

	public CListMapView(Context context) {
		super(context);
		inflate(context, R.layout.clist_map, this);
		// Stored in the static field, not in an instance field.
		mapView = (MapView) findViewById(R.id.clist_map);
		locateButton = findViewById(R.id.clist_locate);
	}

	public void bind(BaseActivity activity, ListInfo info) {
		this.activity = activity;
		this.result = info;
		this.overlayItems = new ArrayList();
		this.selectedIndex = -1;
		// The controller belongs to whichever map view was constructed last.
		this.mapController = mapView.getController();
		this.locationClient = new LocationClient(activity);
		// The listener is registered here, but the GPS and coordinate options come only from
		// setLocationOption, which bind does not call.
		locationClient.registerLocationListener(new CListMapLocationListener(this));
		this.locationData = new LocationData();
		this.locationOverlay = new MyLocationOverlay(mapView);
		locationOverlay.setData(locationData);
		// The overlay is added to the map's overlay list after its data has been set.
		mapView.getOverlays().add(locationOverlay);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		// Posted, so the setup runs on the handler's thread after bind has returned.
		handler.post(new MapInitTask(this));
		activity.setResumeListener(new CListMapResumeCallback(this));
		activity.setPauseHelper(new MapViewPauseHelper(this));
		activity.setDestroyListener(new CListMapDestroyCallback(this));
		activity.setSaveStateListener(new CListMapSaveStateCallback(this));
		activity.setRestoreHelper(new MapViewRestoreHelper(this));
		// The activity also receives the ListInfo that the markers are built from.
		activity.applyResponse(info);
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity getActivity(CListMapView v) {
		return v.activity;
	}

	public static Handler getHandler(CListMapView v) {
		return v.handler;
	}

	public static View getLocateButton(CListMapView v) {
		return v.locateButton;
	}

	public static LocationClient getLocationClient(CListMapView v) {
		return v.locationClient;
	}

	public static LocationData getLocationData(CListMapView v) {
		return v.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView v) {
		return v.locationOverlay;
	}

	public static MapController getMapController(CListMapView v) {
		return v.mapController;
	}

	public static CListMapOverlay getOverlay(CListMapView v) {
		return v.overlay;
	}

	public static void setOverlay(CListMapView v, CListMapOverlay overlay) {
		v.overlay = overlay;
	}

	public static ArrayList getOverlayItems(CListMapView v) {
		return v.overlayItems;
	}

	public static ListInfo getResult(CListMapView v) {
		return v.result;
	}

	public static int getSelectedIndex(CListMapView v) {
		return v.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView v, int index) {
		v.selectedIndex = index;
	}

	public static boolean isLocating(CListMapView v) {
		return v.locating;
	}

	public static void setLocating(CListMapView v, boolean b) {
		v.locating = b;
	}

	public static void setLocationOption(CListMapView v) {
		LocationClientOption option = new LocationClientOption();
		// Allows GPS to be used for fixes.
		option.setOpenGps(true);
		// bd09ll asks the Baidu location SDK for latitude and longitude in Baidu's own coordinate
		// system, which its maps use.
		option.setCoorType("bd09ll");
		v.locationClient.setLocOption(option);
	}
}
