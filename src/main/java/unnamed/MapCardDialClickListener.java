/*
 * Opens the phone dialer prefilled with the current POI's phone number. The number is read through
 * the load runnable's activity on each click, so it is the POI held at tap time.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2022818.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener
{
	private MapCardLoadRunnable loadTask;
	
	MapCardDialClickListener(MapCardLoadRunnable a)
	{
		loadTask = a;
	}

	@Override
	public final void onClick(View paramView)
	{
		Uri uri = Uri.parse("tel:" + MapCardActivity.getPoi(loadTask.activity).phone);
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		loadTask.activity.startActivity(intent);
	}
}
