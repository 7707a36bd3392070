/*
 * A click on the picture card opens the first action of the shake view's current result. That
 * action list must not be empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CShakeView;

final class ShakePictureClickListener implements View.OnClickListener {

	private ShakeViewRefresher refresher;

	ShakePictureClickListener(ShakeViewRefresher shakeViewRefresher) {
		this.refresher = shakeViewRefresher;
	}
	public final void onClick(View arg0) {
		ActionLauncher.openAction(CShakeView.getActivity(refresher.view), (ActionItem) CShakeView.getResult(refresher.view).actions.get(0), null);
	}
}
