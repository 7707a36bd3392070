/*
 * Receives the map library's network and permission callbacks, logs each error code and shows a
 * long toast with the map network error text.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener
{
	@Override
	public final void onGetNetworkState(int error)
	{
		AppLog.debug("MyGeneralListener", "onGetNetworkState error is " + error);
		// Every network-state callback shows the toast, whatever the error code.
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.mapneterr), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int error)
	{
		AppLog.debug("MyGeneralListener", "onGetPermissionState error is " + error);
		
		// Only code 0 shows the toast and clears MyApplication's app-wide mapAvailable flag; any
		// other code is just logged.
		if (error == 0)
		{
			Toast.makeText(MyApplication.instance.getApplicationContext(), 
					MyApplication.instance.getString(R.string.mapneterr), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapAvailable = false;
		}
	}
}
