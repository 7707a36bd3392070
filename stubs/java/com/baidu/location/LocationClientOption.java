// Stand-in for the Baidu location SDK's LocationClientOption (the SDK can't be had): GPS on/off and coordinates.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType = "";

	public void setOpenGps(boolean b) {
		openGps = b;
	}

	public void setCoorType(String type) {
		coorType = type;
	}
}
