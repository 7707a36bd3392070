/*
 * Click listener that asks the given activity to show the page numbered clickTarget, passing true
 * as the second argument to showPage.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.BaseActivity;

public final class ActivityToggleClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private int clickTarget;

	public ActivityToggleClickListener(BaseActivity activity, int clickTarget) {
		this.activity = activity;
		this.clickTarget = clickTarget;
	}

	public final void onClick(View view) {
		activity.showPage(clickTarget, true);
	}
}
