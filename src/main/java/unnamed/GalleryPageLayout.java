package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;
import cn.ralrotra.client2022818.component.MyGallery;
import cn.ralrotra.client2022818.component.PointPageView;

public final class GalleryPageLayout extends LinearLayout
{
    /**
     * The Gallery.
     */
    public MyGallery gallery;

    /**
     * The Point view.
     */
    public PointPageView pointView;

    /**
     * The Auto play.
     */
    boolean autoPlay = true;

    /**
     * The Page container.
     */
    private RelativeLayout pageContainer;

    /**
     * Instantiates a new gallery page layout.
     *
     * @param context the context
     */
    public GalleryPageLayout(ModulePageLayout _pl,Context context) {
        super(context);

        inflate(context, R.layout.gallery_page, this);

        gallery = (MyGallery) findViewById(R.id.moduletop_gallery);
        pageContainer = (RelativeLayout) findViewById(R.id.moduletop_empty_view);
        pointView = (PointPageView) findViewById(R.id.setZoom);

        // Only the point indicator is shown, and the page container stays hidden.
        pointView.setVisibility(View.VISIBLE);
        pageContainer.setVisibility(View.GONE);
        // Negative spacing makes neighbouring gallery items overlap by one pixel, so no gap shows
        // between them.
        gallery.setSpacing(-1);
    }

    /**
     * Select page.
     *
     * @param which the which
     */
    public final void selectPage(int which)
    {
        // This moves the indicator only and does not change the gallery selection.
        pointView.setPageIndex(which);
    }

}
