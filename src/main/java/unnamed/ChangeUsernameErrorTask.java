package unnamed;

import android.widget.Toast;

/**
 * The change failed (network or answer): shows the error; the form stays open.
 */
public final class ChangeUsernameErrorTask implements Runnable {

	private ChangeUsernameRequest request;
	private Exception error;

	public ChangeUsernameErrorTask(ChangeUsernameRequest request, Exception error) {
		this.request = request;
		this.error = error;
	}

	public final void run() {
		Toast.makeText(request.listener.view.activity, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
	}
}
