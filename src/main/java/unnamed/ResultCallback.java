package unnamed;

import android.content.Intent;

/**
 * The page view's handler of the results that its hosting activity receives.
 */
public interface ResultCallback {
	public void handleResult(int requestCode, int resultCode, Intent data);
}
