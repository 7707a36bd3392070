/*
 * Builds the album screen in code. It reads the image names from the intent into the activity,
 * then adds a centered title and a gallery backed by an AlbumAdapter. Selecting a picture rewrites
 * the title as its one-based position over the count, so position 2 of 5 shows "3/5".
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.AlbumActivity;

/**
 * The album screen: a title "n/N" over a swipeable gallery of the "piclist" images.
 */
public class AlbumLayout extends LinearLayout implements AdapterView.OnItemSelectedListener {
	
	private AlbumActivity activity;
	
	public AlbumLayout(AlbumActivity activity, Context context) {
		super(context);
		this.activity = activity;
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		String[] names = activity.getIntent().getStringArrayExtra("piclist");
		// The names are stored before the adapter is created, because the adapter reads them from
		// the activity. A missing extra becomes an empty album with a count of 0.
		AlbumActivity.setNames(activity, names == null ? new String[0] : names);
		
		TextView title = AlbumActivity.setTitleView(activity, new TextView(context));
		title.setGravity(Gravity.CENTER);
		addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Gallery gallery = AlbumActivity.setGallery(activity, new Gallery(context));
		// A height of zero with weight 1 lets the gallery fill the space under the title.
		addView(gallery, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		gallery.setAdapter(AlbumActivity.setAdapter(activity, new AlbumAdapter(activity)));
		gallery.setOnItemSelectedListener(this);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		AlbumActivity.getTitleView(activity).setText((position + 1) + "/" + AlbumActivity.getNames(activity).length);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
