package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of the server's answers and of images; a form POST where a call sends a secret.
 */
public final class HttpClient {

	/** The answer body as UTF-8 text; the mode and the two flags have no effect. */
	public static String request(Context context, String url, int mode, boolean b1, boolean b2) throws Exception {
		return new String(fetch(url, null), "UTF-8");
	}

	/** As request, with the form (application/x-www-form-urlencoded) POSTed instead of sent in the URL. */
	public static String post(Context context, String url, String form) throws Exception {
		return new String(fetch(url, form), "UTF-8");
	}

	public static Bitmap downloadBitmap(Context context, String url) throws Exception {
		byte[] data = fetch(url, null);
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			throw new IOException("not an image: " + url);
		}
		return bitmap;
	}

	/** The answer body of a GET, or of a POST of the form when it is not null. */
	private static byte[] fetch(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
