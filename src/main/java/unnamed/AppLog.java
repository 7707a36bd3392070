package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.ralrotra.client2022818.R;

import java.net.URLEncoder;

/**
 * Logging, image URLs, the app-link parser and the page loaders of the server's content calls.
 */
public final class AppLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		debug("ZhuiDebug", msg);
	}

	/** Analytics backend "2" (string LogDevice). */
	public static void onResume(Context context) {
		debug("resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		debug("pause " + context.getClass().getName());
	}

	/** A spinner with the "please wait" text that the user may cancel; not shown yet. */
	public static ProgressDialog newProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(context.getString(R.string.please_wait));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	/** A relative image path gets the server address; w and h are asked for when both are set. */
	public static String getResizedImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.length() == 0) {
			return "";
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = AppConfig.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		if (width > 0 && height > 0) {
			url += (url.indexOf('?') >= 0 ? "&" : "?") + "w=" + width + "&h=" + height;
		}
		return url;
	}

	/**
	 * "actiongroup:n" is handed back to the caller, "actionitems:n" opens the API form n; any other
	 * URL is an ordinary page (handled).
	 */
	public static UrlParseResult parseUrl(Activity activity, String url) {
		if (url != null && url.startsWith("actiongroup:")) {
			return new UrlParseResult(false, UrlType.ACTIONGROUP, url.substring("actiongroup:".length()));
		}
		if (url != null && url.startsWith("actionitems:")) {
			ActionItem item = new ActionItem();
			item.actionType = 3;
			item.actionId = Integer.parseInt(url.substring("actionitems:".length()).trim());
			ActionLauncher.openAction(activity, item, null);
			return new UrlParseResult(false, null, null);
		}
		return new UrlParseResult(true, null, null);
	}

	public static ListInfo loadList(Context context, ActionItem item, String urlSuffix, int page, int pageSize, boolean flag) throws Exception {
		String query = "ZID=" + item.zoneId + "&ActionID=" + item.actionId + "&SourceID=" + URLEncoder.encode(item.sourceId)
				+ (item.parentId != null && item.parentId.length() > 0 ? "&ParentID=" + URLEncoder.encode(item.parentId) : "")
				+ item.actionParam + urlSuffix + "&Page=" + page + (pageSize > 0 ? "&PageSize=" + pageSize : "");
		return new ListInfo(get(context, "/content/List.", query));
	}

	/** extra1 and extra2 are not sent; structured pages come from Detail, the others from Html. */
	public static HtmlPageData loadHtmlPage(Context context, int zoneId, int actionId, String sourceId, String actionParam,
			int page, int noOptimize, String extra1, String extra2, int width, ActionItem item, boolean structured) throws Exception {
		String query = "ZID=" + zoneId + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId == null ? "" : sourceId)
				+ actionParam + "&Page=" + page + "&NoOptimize=" + noOptimize + "&Width=" + width;
		return new HtmlPageData(get(context, structured ? "/content/Detail." : "/content/Html.", query));
	}

	public static ModulePageData loadModulePage(Context context, ActionItem item, String param) throws Exception {
		String query = "ZID=" + item.zoneId + "&ActionID=" + item.actionId + "&SourceID=" + URLEncoder.encode(item.sourceId) + param;
		return new ModulePageData(get(context, "/content/ModulePage.", query));
	}

	private static String get(Context context, String path, String query) throws Exception {
		String url = AppConfig.getBaseUrl(context, "") + path + AppConfig.pageExtension + "?" + query
				+ AppConfig.getCommonParams(context);
		debug("load " + url);
		return HttpClient.request(context, url, 0, false, true);
	}
}
