/*
 * Copies the helper's download URL to filePath in 8 KB chunks on the calling thread. It then posts
 * helper.install to the helper's handler, which dismisses helper.progress and starts the
 * installer. A failure instead posts a dismiss of that same dialog and a long toast, so
 * helper.progress must be set before this runs.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2022818.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the helper's APK to a file off the UI thread, then opens the installer; a failure closes the dialog
 * and says so.
 */
public final class ApkDownloadRunnable implements Runnable
{
	private ApkInstallHelper helper;
	private String filePath;

	public ApkDownloadRunnable(ApkInstallHelper helper, String filePath)
	{
		this.helper = helper;
		this.filePath = filePath;
	}

	@Override
	public final void run()
	{
		try {
			InputStream in = new URL(helper.downloadUrl).openStream();
			OutputStream out = new FileOutputStream(filePath);
			try {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
			finally {
				out.close();
				in.close();
			}
			helper.handler.post(new Runnable() {
				public void run() {
					helper.install(filePath);
				}
			});
		}
		catch (final Exception e) {
			helper.handler.post(new Runnable() {
				public void run() {
					helper.progress.dismiss();
					Toast.makeText(helper.context, helper.context.getString(R.string.apk_download_failed) + e.getMessage(), Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
