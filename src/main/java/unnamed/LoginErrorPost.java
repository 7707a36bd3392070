package unnamed;

import android.widget.Toast;

/**
 * Login failed (network or answer): shows the error; the form stays open.
 */
public final class LoginErrorPost implements Runnable {

	private LoginRunnable runnable;
	private Exception error;

	public LoginErrorPost(LoginRunnable runnable, Exception error) {
		this.runnable = runnable;
		this.error = error;
	}

	public final void run() {
		Toast.makeText(runnable.clickListener.formView.activity, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
	}
}
