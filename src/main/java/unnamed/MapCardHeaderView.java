/*
 * Inflates the POI card header and hands its image, title, address, price, phone and call-area
 * views to the activity through static setters, then asks the activity to load the POI. The
 * setters come first because code that fills the card, such as MapCardLoadRunnable, reads these
 * same views back through the matching getters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.MapCardActivity;
import cn.ralrotra.client2022818.R;

public final class MapCardHeaderView extends LinearLayout
{
	public MapCardHeaderView(MapCardActivity activity, Context context)
	{
		super(context);
		inflate(context, R.layout.poi_header, this);
		
		MapCardActivity.setPoiImage(activity, (ImageView)findViewById(R.id.PoiImgBox));
		MapCardActivity.setTitleView(activity, (TextView)findViewById(R.id.poititle));
		MapCardActivity.setAddressView(activity, (TextView)findViewById(R.id.poiaddr));
		MapCardActivity.setPriceView(activity, (TextView)findViewById(R.id.poiprice));
		MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.poiphone));
		MapCardActivity.setCallArea(activity, (RelativeLayout)findViewById(R.id.callarea));
		
		MapCardActivity.loadPoi(activity);
	}
}
