package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.FrameImageView;
import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * Inflates image_item into this layout and exposes its FrameImageView. The ModulePageLayout
 * argument is not used.
 */
public final class ImageItemLayout extends LinearLayout {
    /**
     * The Image view.
     */
    public FrameImageView imageView;

    /**
     * Instantiates a new image item layout.
     *
     * @param context the context
     */
    public ImageItemLayout(ModulePageLayout _pl, Context context) {
        super(context);

        inflate(context, R.layout.image_item, this);

        // The lookup must follow inflate, because before it the child does not exist.
        imageView = (FrameImageView) findViewById(R.id.img_item);
    }

}
