package unnamed;

/**
 * The page view's refresh hook, run by its hosting BaseActivity's reload().
 */
public interface RefreshCallback {
	public void onRefresh();
}
