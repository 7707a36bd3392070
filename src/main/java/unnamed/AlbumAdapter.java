/*
 * Gallery adapter over the album activity's image-name array. Each position fills an ImageView
 * scaled to fit, with the picture requested from the server at the gallery's size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2022818.AlbumActivity;

/**
 * One full-size picture per album image.
 */
public class AlbumAdapter extends BaseAdapter {
	
	private AlbumActivity activity;
	
	public AlbumAdapter(AlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return AlbumActivity.getNames(activity).length;
	}
	
	@Override
	public Object getItem(int position) {
		return AlbumActivity.getNames(activity)[position];
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only an ImageView can be reused; any other view is replaced with a new one.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String name = AlbumActivity.getNames(activity)[position];
		if (!"".equals(name)) {
			// Before the gallery is laid out its size is 0, so both width and height fall back to
			// activity.screenWidth. The URL then asks for that size, for example "?w=720&h=720".
			int width = parent.getWidth() > 0 ? parent.getWidth() : activity.screenWidth;
			int height = parent.getHeight() > 0 ? parent.getHeight() : activity.screenWidth;
			activity.imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, name, width, height), imageView, activity.defaultImage, 0, 0, null, 0);
		}
		return imageView;
	}
	
}
