package unnamed;

import android.os.Bundle;

/**
 * The page view's hook for its hosting activity's onSaveInstanceState.
 */
public interface SaveStateCallback {
	public void onSaveInstanceState(Bundle bundle);
}
