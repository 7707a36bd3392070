// Stand-in for the Baidu map SDK's BMapManager (the SDK can't be had): it keeps the listener and reports nothing
// by itself; report() hands a problem to it as the SDK would.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private static MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener l) {
		listener = l;
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
		listener = null;
	}

	/** A network (permission false) or key permission (true) state, as the SDK reports it. */
	public static void report(boolean permission, int state) {
		if (listener == null) {
			return;
		}
		if (permission) {
			listener.onGetPermissionState(state);
		} else {
			listener.onGetNetworkState(state);
		}
	}
}
