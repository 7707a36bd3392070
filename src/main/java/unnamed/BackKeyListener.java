package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralrotra.client2022818.component.AlertDialogActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * The Activity.
     */
    private AlertDialogActivity activity;

    /**
     * Instantiates a new back key listener.
     */
    public BackKeyListener(AlertDialogActivity a) {
        this.activity = a;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyevent) {
        // Returning true consumes every key, so no other key reaches the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
        }
        return true;
    }
}
