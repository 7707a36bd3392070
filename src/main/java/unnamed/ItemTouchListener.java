/*
 * Touch listener for rows built by ModuleListAdapter. On DOWN it shows a pressed background. On
 * any action other than DOWN or MOVE, it restores the row's styled background. The restore repeats
 * the adapter's own styling for the row's position, so both places must change together.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;

final class ItemTouchListener implements View.OnTouchListener {

    /** The adapter. */
    private ModuleListAdapter adapter;

    /** The position. */
    private int position;

    /**
     * Instantiates a new item touch listener.
     *
     * @param _adapter the _adapter
     * @param _position the _position
     */
    ItemTouchListener(ModuleListAdapter _adapter, int _position) {
        this.adapter = _adapter;
        this.position = _position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.list_item_bg));
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        }
        else {
            // For non-zero style types, the pressed colour is first replaced with base_color.
            // applyItemStyle and the striping below may then override it.
            if (adapter.style.styleType != 0) {
                v.setBackgroundColor(v.getResources().getColor(R.color.base_color));
            }
            ModulePageLayout.applyItemStyle(adapter.m_layout, v, adapter.style.styleType);
            if (adapter.style.styleType > 7) {
                if (adapter.style.styleType == 8) {
                    // Types 8 and 9 stripe rows by position parity. For example, position 3 is odd
                    // and gets oddRowColor under type 8.
                    if (this.position % 2 == 0) {
                        v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.m_layout).evenRowColor);
                    } else {
                        v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.m_layout).oddRowColor);
                    }
                } else if (adapter.style.styleType == 9) {
                    if (this.position % 2 == 0) {
                        v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.m_layout).altEvenRowColor);
                    } else {
                        v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.m_layout).altOddRowColor);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }
}
