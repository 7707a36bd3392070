package unnamed;

import android.preference.PreferenceManager;

import cn.ralrotra.client2022818.main;

/**
 * Loads the home config (/content/Main) on a worker thread, then builds the home screen and shows the banner
 * once its icon is loaded; a failure shows the Retry / Cancel dialog (MainErrorDialogRunnable).
 */
public final class RefreshTask implements Runnable {
	public RefreshTask(final main activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		AppLog.debug("loadContent Start");
		try {
			String url = AppConfig.getBaseUrl(activity, "") + "/content/Main." + AppConfig.pageExtension
					+ "?" + AppConfig.getCommonParams(activity);
			final MainConfig config = new MainConfig(HttpClient.request(activity, url, 0, false, true));
			if (!config.status.success) {
				throw new Exception(config.status.message);
			}
			activity.setConfig(config);
			main.getHandler(activity).post(new Runnable() {
				public void run() {
					activity.showConfig();
				}
			});
			if (config.banner != null && config.banner.iconUrl.length() > 0) {
				main.getIconLatch(activity).await();
				if (main.isIconLoaded(activity)) {
					main.getHandler(activity).post(new ShowBannerRunnable(this));
				}
			}
			if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bgnotification", true)) {
				new Thread(new SocketBindTask(activity)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			main.getHandler(activity).post(new MainErrorDialogRunnable(this, e));
		}
		main.setLoading(activity, false);
		main.getHandler(activity).post(new HideSplashTask(activity));
	}
	final main activity;
}
