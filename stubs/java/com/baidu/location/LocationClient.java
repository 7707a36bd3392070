// Stand-in for the Baidu location SDK's LocationClient (the SDK can't be had): while started, requestLocation()
// hands the platform's last known position (android.location.LocationManager, GPS first) to the listeners on the
// main thread; without one nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private Context context;
	private ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0: asked; 1: not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		Location last = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (option.openGps) {
				last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (last == null) {
				last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			last = null;
		}
		if (last != null) {
			final BDLocation fix = new BDLocation(last.getLatitude(), last.getLongitude(), last.getAccuracy(), last.getBearing());
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (started) {
						for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
							l.onReceiveLocation(fix);
						}
					}
				}
			});
		}
		return 0;
	}
}
