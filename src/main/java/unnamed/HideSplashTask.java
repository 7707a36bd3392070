/*
 * Runnable that hides the splash view of a main activity. Each run starts a one-second alpha fade
 * from opaque to transparent on that view and sets it to GONE in the same call.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2022818.main;

public final class HideSplashTask implements Runnable {
    /**
     * The Activity.
     */
    private main activity;

    /**
     * Instantiates a new hide splash task.
     */
    public HideSplashTask(main activity) {
        this.activity = activity;
    }

    public final void run() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(1000L);
        main.getSplashView(activity).startAnimation(fadeOut);
        main.getSplashView(activity).setVisibility(View.GONE);
    }
}
