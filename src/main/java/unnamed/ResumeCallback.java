package unnamed;

/**
 * The page view's resume hook, run by its hosting BaseActivity in onResume.
 */
public interface ResumeCallback {
	public void onResume();
}
