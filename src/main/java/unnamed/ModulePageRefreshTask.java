/*
 * Renders the loaded module page on the UI. An empty html string shows the native content layout,
 * built from the page info with an optional background color and image. Otherwise the web view
 * shows the html. finishRefresh is called last on both paths.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.view.ModulePageView;

/**
 * This class is the Run Method Class of RefreshUI in Module Page
 */
public final class ModulePageRefreshTask implements Runnable {

	// Parent
	private ModulePageView	view;

	/**
	 * Contructor of Refresh Task : Record the Parent
	 * 
	 * @param view
	 */
	public ModulePageRefreshTask(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {

		// Uses equals, so html must be non-null. Only an empty string selects the native layout.
		if (ModulePageView.getPageInfo(this.view).html.equals("")) {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
			// A background color of 0 leaves the layout's existing background unchanged.
			if (ModulePageView.getPageInfo(this.view).backgroundColor != 0) {
				ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageInfo(this.view).backgroundColor);
			}
			if (ModulePageView.getPageInfo(this.view).backgroundImage != null
					&& !ModulePageView.getPageInfo(this.view).backgroundImage.equals("")) {
				// The background image loads asynchronously and is applied to the content layout
				// while the content is built.
				new BackgroundImageTask(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view),
						ModulePageView.getPageInfo(this.view).backgroundImage).start(new Object[0]);
			}
			ModulePageView.getContentBuilder(this.view).build(ModulePageView.getPageInfo(this.view));
			// The loading flag is cleared here on the native branch only. The web branch leaves it
			// unchanged.
			ModulePageView.setLoading(this.view, false);
		} else {
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			// The html is loaded with the base URL from AppConfig, so relative links and resources
			// in it resolve against that URL.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(AppConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""),
					ModulePageView.getPageInfo(this.view).html, "text/html", "utf-8", "");
		}
		ModulePageView.finishRefresh(this.view);
	}
}
