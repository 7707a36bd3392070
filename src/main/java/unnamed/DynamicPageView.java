package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.component.ModulePageLayout;

public final class DynamicPageView extends LinearLayout {
    /**
     * The Content view.
     */
    public View contentView;

    /**
     * Instantiates a new dynamic page view.
     *
     * @param context the context
     * @param layoutName the layout name
     */
    public DynamicPageView(ModulePageLayout l,Context context, String layoutName) {
        super(context);
        // The layout is picked by resource name at run time. With this as root, inflate returns
        // this, so contentView is the page view itself.
        contentView = View.inflate(context, DisplayUtil.getLayoutId(context, layoutName), this);

        // Height is 5/8 of the page width, with integer division: 640 px wide gives 400 px high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ModulePageLayout.getPageWidth(l), ModulePageLayout.getPageWidth(l) * 5 / 8);
        contentView.setLayoutParams(lp);
    }

}
