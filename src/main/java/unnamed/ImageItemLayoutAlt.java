package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.FrameImageView;
import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * Same as ImageItemLayout: inflates image_item into itself and exposes imageView. The page
 * argument is ignored.
 */
public final class ImageItemLayoutAlt extends LinearLayout {
    /**
     * The Image view.
     */
    public FrameImageView imageView;

    /**
     * Instantiates a new image item layout.
     *
     * @param context the context
     */
    public ImageItemLayoutAlt(ModulePageLayout _pl, Context context) {
        super(context);

        inflate(context, R.layout.image_item, this);

        imageView = (FrameImageView) findViewById(R.id.img_item);
    }

}
