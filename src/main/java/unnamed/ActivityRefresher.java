/*
 * Wraps a BaseActivity so that calling refresh asks that same activity to reload itself.
 */
package unnamed;

import cn.ralrotra.client2022818.BaseActivity;

public class ActivityRefresher {
    public final BaseActivity activity;

    public void refresh() {
        activity.reload();
    }

    public ActivityRefresher(BaseActivity activity) {
        super();
        this.activity = activity;
    }
}
