package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;
import cn.ralrotra.client2022818.component.MyListView;

/**
 * Inflates list_page into itself and exposes its MyListView. The lookup works only after inflate
 * has run.
 */
public final class ListPageLayout extends LinearLayout{
    /**
     * The List view.
     */
    public MyListView listView;

    /**
     * Instantiates a new list page layout.
     *
     * @param context the context
     */
    public ListPageLayout(ModulePageLayout _pl,Context context) {
        super(context);

        inflate(context, R.layout.list_page, this);

        listView = (MyListView) findViewById(R.id.mylistview);
    }

}
