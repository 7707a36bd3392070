// Stand-in for the NetDragon analytics SDK (com.nd.analytics.NdAnalytics), which can't be had: the
// app only opens and closes a session per screen (string LogDevice "1"); here a session is logged.
package com.nd.analytics;

import android.content.Context;
import android.util.Log;

public final class NdAnalytics {

	public static void onStartSession(Context context) {
		Log.d("NdAnalytics", "start session " + context.getClass().getName());
	}

	public static void onStopSession(Context context) {
		Log.d("NdAnalytics", "stop session " + context.getClass().getName());
	}
}
