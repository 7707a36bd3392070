/*
 * Item click listener over a list of ModuleItem objects. Clicking a row whose item has actions
 * picks one action and opens it through ActionLauncher, using the page layout's activity. Items
 * with a null or empty action list are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The Items.
     */
    private ArrayList items;

    /** The m Layout. */
    private ModulePageLayout layout;

    /**
     * Instantiates a new module item click listener.
     *
     * @param _l the _l
     * @param _items the _items
     */
    public ModuleItemClickListener(ModulePageLayout _l,ArrayList _items) {
        this.layout = _l;
        this.items = _items;
    }

    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView adapterview, View view, int position, long arg3) {
        if ((((ModuleItem) items.get(position)).actions != null) && (((ModuleItem) items.get(position)).actions.size() > 0)) {
            ModuleItem moduleitem = (ModuleItem) items.get(position);
            ActionItem action = (ActionItem) moduleitem.actions.get(0);
            // The first action flagged isDefault wins; if none is flagged, the first action is
            // used. For example, actions [A, B(default), C] open B.
            for (int pos = 0; pos < moduleitem.actions.size(); pos++)
                if (((ActionItem) moduleitem.actions.get(pos)).isDefault) {
                    action = (ActionItem) moduleitem.actions.get(pos);
                    break;
                }
            // With more than one action, an InnerItem built from the module item is passed along
            // with the chosen action; with exactly one, null is passed instead.
            if (moduleitem.actions.size() > 1) {
                InnerItem innerItem = new InnerItem(true,null, moduleitem);
                ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, innerItem);
            }
            else if (moduleitem.actions.size() == 1 && action != null)
                ActionLauncher.openAction(ModulePageLayout.getActivity(layout), action, null);
        }
    }
}
