/*
 * Handles a button press in the dialog of an AlertDialogActivity. If the activity carries a
 * navigation type, that type picks a result code and closes the activity. Types 7 and 8 instead
 * bring the main activity back to the top. Without a navigation type, any action item attached to
 * the activity is opened through ActionLauncher.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.component.AlertDialogActivity;
import cn.ralrotra.client2022818.main;

public final class AlertClickListener implements DialogInterface.OnClickListener {
    /**
     * The Activity.
     */
    private AlertDialogActivity activity;

    /**
     * Instantiates a new alert click listener.
     */
    public AlertClickListener(AlertDialogActivity a) {
        this.activity = a;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (AlertDialogActivity.hasNaviType(activity)) {
            switch (AlertDialogActivity.getNaviType(activity)) {
                case 1: // 关闭该页
                    // Types 1, 2 and 6 set a result code equal to the type, so the caller sees 1,
                    // 2 or 6.
                    activity.setResult(1);
                    break;
                case 2:
                    activity.setResult(2);
                    break;
                case 6:
                    activity.setResult(6);
                    break;
                case 7: // 全部关闭，并回首页
                    {
                        Intent intent = new Intent(activity, main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        // This returns before finish. CLEAR_TOP removes the activities above main
                        // in the task, and SINGLE_TOP hands the intent to the existing main
                        // instance.
                        return;
                    }
                case 8: // 全部关闭，并回首页后刷新
                    {
                        Intent intent = new Intent(activity, main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("RELOAD", true);
                        activity.startActivity(intent);
                        return;
                    }
                default:
                    break;
            }
            // Types 1, 2 and 6 reach this line, and so does any unknown type, which finishes
            // without setting a result.
            activity.finish();
        }
        else if (AlertDialogActivity.getActionItem(activity) != null)
        {
            // With neither a navigation type nor an action item, the press does nothing and the
            // activity stays open.
            ActionLauncher.openAction(activity, AlertDialogActivity.getActionItem(activity), null);
        }
    }
}
