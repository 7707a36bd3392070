package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.main;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    /**
     * The Activity.
     */
    private main activity;

    /**
     * Instantiates a new exit click listener.
     */
    public ExitClickListener(main activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // All activities are closed through the registry before System.exit ends the process.
        activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitAll();
        System.exit(0);
    }
}
