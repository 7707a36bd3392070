/*
 * Shows the shake view's error dialog with the fixed shake_error message and a single cancel
 * button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CShakeView;

public final class ShakeErrorDialogRunnable implements Runnable {
	private CShakeView view;

	public ShakeErrorDialogRunnable(CShakeView cshakeview) {
		view = cshakeview;
	}
	public final void run() {
		try {
			(new AlertDialog.Builder(CShakeView.getActivity(view))).setIcon(
					R.drawable.icon).setTitle(R.string.app_opentitle).setMessage(R.string.shake_error)
					.setNegativeButton(R.string.app_cancel, new ShakeErrorNegativeListener(this)).show();
		} catch (Exception exception) {
			// If the dialog cannot be shown, the exception is only printed and nothing else
			// happens.
			exception.printStackTrace();
		}
	}
}
