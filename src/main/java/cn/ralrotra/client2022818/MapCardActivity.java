/*
 * Shows one map result as a card. onCreate reads the MapInfo, fixes the thumbnail size in pixels
 * and puts a MapCardHeaderView into the inherited container. The static getters and setters let
 * helper classes read the result and sizes and store the image and text views they create. The
 * view fields stay null until a caller stores them through the setters. loadPoi queues
 * MapCardLoadRunnable to fill the card.
 */
package cn.ralrotra.client2022818;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DisplayUtil;
import unnamed.MapCardHeaderView;
import unnamed.MapCardLoadRunnable;
import unnamed.MapInfo;

/**
 * The place card of a map result (extra "mapitem"): image, title, address, price and phone; the call area opens
 * the dialer.
 */
public class MapCardActivity extends BaseActivity
{
	/**
	 * Null when the intent carries no "mapitem" extra, because getSerializableExtra returns null
	 * for a missing key.
	 */
	private MapInfo poi;
	private int imageWidth;
	private int imageHeight;
	private ImageView poiImage;
	private TextView titleView;
	private TextView addressView;
	private TextView priceView;
	private TextView phoneView;
	private RelativeLayout callArea;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		poi = (MapInfo) getIntent().getSerializableExtra("mapitem");
		// The thumbnail size is given in dp and converted once here, so every later use shares one
		// pixel size for this screen's density.
		imageWidth = DisplayUtil.dipToPx(this, 120);
		imageHeight = DisplayUtil.dipToPx(this, 90);
		container.removeAllViews();
		// The header view gets the activity as its owner and reaches the fields above through the
		// static accessors.
		container.addView(new MapCardHeaderView(this, this));
	}

	public static MapInfo getPoi(MapCardActivity a)
	{
		return a.poi;
	}

	public static int getImageWidth(MapCardActivity a)
	{
		return a.imageWidth;
	}

	public static int getImageHeight(MapCardActivity a)
	{
		return a.imageHeight;
	}

	public static ImageView getPoiImage(MapCardActivity a)
	{
		return a.poiImage;
	}

	public static void setPoiImage(MapCardActivity a, ImageView v)
	{
		a.poiImage = v;
	}

	public static TextView getTitleView(MapCardActivity a)
	{
		return a.titleView;
	}

	public static void setTitleView(MapCardActivity a, TextView v)
	{
		a.titleView = v;
	}

	public static TextView getAddressView(MapCardActivity a)
	{
		return a.addressView;
	}

	public static void setAddressView(MapCardActivity a, TextView v)
	{
		a.addressView = v;
	}

	public static TextView getPriceView(MapCardActivity a)
	{
		return a.priceView;
	}

	public static void setPriceView(MapCardActivity a, TextView v)
	{
		a.priceView = v;
	}

	public static TextView getPhoneView(MapCardActivity a)
	{
		return a.phoneView;
	}

	public static void setPhoneView(MapCardActivity a, TextView v)
	{
		a.phoneView = v;
	}

	public static RelativeLayout getCallArea(MapCardActivity a)
	{
		return a.callArea;
	}

	public static void setCallArea(MapCardActivity a, RelativeLayout v)
	{
		a.callArea = v;
	}

	/**
	 * Posts rather than runs the task, so MapCardLoadRunnable runs later from the handler's queue,
	 * after the current call has returned.
	 */
	public static void loadPoi(MapCardActivity a)
	{
		a.handler.post(new MapCardLoadRunnable(a));
	}
}
