package unnamed;

/**
 * The page view's hook for its hosting activity's onDestroy.
 */
public interface DestroyCallback {
	public void onDestroy();
}
