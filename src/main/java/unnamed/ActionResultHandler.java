package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows an action's answer on the main thread (ResultDisplayTask); config is the action that ran.
 */
public final class ActionResultHandler extends Handler {

	final Activity activity;
	final ActionItem config;

	public ActionResultHandler(Activity activity, ActionItem config) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.config = config;
	}

	public void show(ApiResponse answer) {
		post(new ResultDisplayTask(this, answer));
	}
}
