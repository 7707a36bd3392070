/*
 * Static helpers with no shared state: converting dp to pixels by screen density, looking up
 * resource ids by name in the app's own package, MD5 hex hashing, and PNG encoding of bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * Screen units, resources looked up by name, hashes and bitmap bytes.
 */
public final class DisplayUtil {

	public static int dipToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 11 dp at density
		// 1.5 is 16.5, plus 0.5 gives 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 0 when the name is empty or missing. */
	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	private static int getId(Context context, String name, String type) {
		if (name == null || name.length() == 0) {
			return 0;
		}
		// getIdentifier returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** Lowercase MD5 hex, 32 characters. */
	public static String hash(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte prints
				// as exactly two hex digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static byte[] bitmapToByteArray(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
