/*
 * A click on the post card opens the first action of the shake view's current result. The result
 * must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.CShakeView;

final class ShakePostClickListener implements View.OnClickListener {
	private ShakeViewRefresher refresher;
	ShakePostClickListener(ShakeViewRefresher shakeViewRefresher) {
		refresher = shakeViewRefresher;
	}

	public final void onClick(View v) {
		ActionLauncher.openAction(CShakeView.getActivity(refresher.view), (ActionItem) CShakeView.getResult(refresher.view).actions.get(0), null);
	}
}
