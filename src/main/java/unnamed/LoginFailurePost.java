package unnamed;

import android.widget.Toast;

/**
 * Login refused: shows the server's message; the form stays open.
 */
public final class LoginFailurePost implements Runnable {

	private LoginRunnable runnable;
	private LoginResponse response;

	public LoginFailurePost(LoginRunnable runnable, LoginResponse response) {
		this.runnable = runnable;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(runnable.clickListener.formView.activity, response.status.message, Toast.LENGTH_LONG).show();
	}
}
