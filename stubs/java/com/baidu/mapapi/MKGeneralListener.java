// Stand-in for the Baidu map SDK's MKGeneralListener (the SDK can't be had): the map manager's problem reports.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
