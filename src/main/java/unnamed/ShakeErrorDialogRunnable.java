package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2022818.view.CShakeView;

/**
 * Shows the shake error dialog. Any exception from building or showing it is printed and otherwise
 * swallowed.
 */
public final class ShakeErrorDialogRunnable implements Runnable {
	private CShakeView view;

	public ShakeErrorDialogRunnable(CShakeView cshakeview) {
		view = cshakeview;
	}
	public final void run() {
		try {
			(new AlertDialog.Builder(CShakeView.getActivity(view))).setIcon(
					2130837615).setTitle(2131165219).setMessage(2131165384)
					.setNegativeButton(2131165220, new ShakeErrorNegativeListener(this)).show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
