package unnamed;

import android.content.Context;
import android.provider.Settings;

import cn.ralrotra.client2022818.R;

import java.net.URLEncoder;

/**
 * Server address, page extension, the parameters every call carries, and the stored login.
 */
public final class AppConfig {

	public static final String pageExtension = "aspx";

	/** "" = not logged in. */
	public static String loginStr = "";

	public static String getBaseUrl(Context context, String path) {
		return context.getString(R.string.server_url) + path;
	}

	/** Always starts with "&": it follows the call's own parameters. */
	public static String getCommonParams(Context context) {
		String devId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "&LoginStr=" + URLEncoder.encode(loginStr == null ? "" : loginStr)
				+ "&DevID=" + URLEncoder.encode(devId == null ? "" : devId)
				+ "&ClientType=" + URLEncoder.encode(context.getString(R.string.zhui_ClientType))
				+ "&Ver=" + version;
	}
}
