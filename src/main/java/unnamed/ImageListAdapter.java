/*
 * Builds the image viewer's action row from a raw list of ActionItems, one row per element, each
 * inflated from image_item. Only displayType 100 (open the main screen through MainOpenListener)
 * and 105 ("more", through ImageActionListener) set an icon, a label and a click handler. Item ids
 * are simply positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.ImageViewerActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {

	/**
	 * Package-visible because MainOpenListener and ImageActionListener read activity and context
	 * through the adapter.
	 */
	final ImageViewerActivity activity;
	Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    
    public ImageListAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
    	super();
    	
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ImageViewHolder holder;
    	// A recycled view is reused only if its tag is an ImageViewHolder; otherwise a fresh row
    	// is inflated and tagged.
    	if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ImageViewHolder)) {
            holder = new ImageViewHolder(this);
            // Inflated without a parent; the holder's two views are looked up once here and then
            // reused on later binds.
            convertView = inflater.inflate(R.layout.image_item, null);
            
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.label = (TextView)convertView.findViewById(R.id.label);
            
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder)convertView.getTag();
        }
    	
    	ActionItem item = (ActionItem)items.get(position);
    	
    	// Each bind creates a new click listener, which replaces the one set for the view's
    	// previous position.
    	switch (item.displayType) {
    		// 打开主页
    		case 100:
    			// The drawable is set as the view's background, not as its image source.
    			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.find_toolbar_main));
    			holder.label.setText(activity.getResources().getString(R.string.viewer_main));
    			convertView.setOnClickListener(new MainOpenListener(this));
    			
    			break;
    		// 更多
    		case 105:
    			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.more_zoom));
    			holder.label.setText(activity.getResources().getString(R.string.viewer_more));
    			convertView.setOnClickListener(new ImageActionListener(this));
    			break;
    	}
    	
    	return convertView;
    }
    
}
