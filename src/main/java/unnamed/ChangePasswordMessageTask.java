package unnamed;

import android.widget.Toast;

/**
 * The server's answer to the change: a toast on the application, since the screen closes right
 * after a success.
 */
public final class ChangePasswordMessageTask implements Runnable {

	private ChangePasswordRequest request;
	private String message;

	public ChangePasswordMessageTask(ChangePasswordRequest request, String message) {
		this.request = request;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(request.listener.view.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
}
