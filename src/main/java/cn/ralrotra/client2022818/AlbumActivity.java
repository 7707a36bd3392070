/*
 * Hosts an album screen by putting an AlbumLayout into the container inherited from BaseActivity.
 * The gallery, title view, adapter and names fields are set and read only through static accessor
 * pairs. Each setter returns the value it was given, so a caller can store and use a view in one
 * expression.
 */
package cn.ralrotra.client2022818;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumLayout;
import unnamed.AlbumAdapter;

public class AlbumActivity extends BaseActivity
{

	private Gallery gallery;

	/**
	 * Stays null until setNames is called, and getNames returns this same array, not a copy.
	 */
	private String names[];
	private TextView titleView;
	private AlbumAdapter adapter;

	// Static accessors used by the album layout to reach this activity's state
	public static Gallery setGallery(AlbumActivity activity, Gallery gallery)
	{
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView)
	{
		activity.titleView = titleView;
		return titleView;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter)
	{
		activity.adapter = adapter;
		return adapter;
	}

	public static String[] getNames(AlbumActivity activity)
	{
		return activity.names;
	}

	public static String[] setNames(AlbumActivity activity, String[] names)
	{
		activity.names = names;
		return names;
	}

	public static TextView getTitleView(AlbumActivity activity)
	{
		return activity.titleView;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity)
	{
		return activity.adapter;
	}

	public static Gallery getGallery(AlbumActivity activity)
	{
		return activity.gallery;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// Clearing the container first leaves the AlbumLayout as its only child, whatever the base
		// class put there.
		container.removeAllViews();
		container.addView(new AlbumLayout(this, this));

	}

}
