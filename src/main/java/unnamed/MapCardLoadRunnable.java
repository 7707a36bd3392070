/*
 * Fills the POI card from the activity's current POI. It starts the image load, copies title,
 * address, price and phone into the header views, points the call area at the dialer listener and
 * sets the header title to the POI title. It writes to views directly, so it must run on the
 * thread that owns them.
 */
package unnamed;

import cn.ralrotra.client2022818.MapCardActivity;

public final class MapCardLoadRunnable implements Runnable
{
	final MapCardActivity activity;
	
	public MapCardLoadRunnable(MapCardActivity a)
	{
		this.activity = a;
	}

	@Override
	public final void run()
	{
		// The image URL is sized to the card's image width and height; the activity's default image
		// shows until it loads.
		this.activity.imageLoader.loadImage(this.activity,
				AppLog.getResizedImageUrl(this.activity, MapCardActivity.getPoi(this.activity).image,
				MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)),
				MapCardActivity.getPoiImage(this.activity), this.activity.defaultImage, 0, 0, null, 0);
		
		MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getPoi(this.activity).title);
		MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getPoi(this.activity).address);
		MapCardActivity.getPriceView(this.activity).setText(MapCardActivity.getPoi(this.activity).price);
		MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getPoi(this.activity).phone);
		// A new dial listener is attached on each run; it reads the phone number when clicked
		// rather than now.
		MapCardActivity.getCallArea(this.activity).setOnClickListener(new MapCardDialClickListener(this));
		
		this.activity.setHeaderTitle(MapCardActivity.getPoi(this.activity).title, null);
	}
}
