package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

/**
 * Downloads the Alipay client for the pay list and hands it to the system installer.
 */
public final class ApkInstallHelper
{
	Context context;
	ProgressDialog progress;
	String downloadUrl;
	Handler handler = new Handler();

	public ApkInstallHelper(Context context)
	{
		this.context = context;
		this.downloadUrl = AppConfig.getBaseUrl(context, "") + "/download/alipay.apk";
	}

	/** Closes the download dialog and opens the installer on the downloaded file. */
	void install(String path)
	{
		progress.dismiss();
		File file = new File(path);
		file.setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
