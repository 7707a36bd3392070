/*
 * Holds one share cell's icon and label views, kept as the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.ShareActivity;

public final class ShareViewHolder
{
	ImageView icon;
	TextView label;
	
	ShareViewHolder(ShareActivity activity) {}
}
