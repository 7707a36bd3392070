// Stand-in for zxing's Android scanner screen (com.google.zxing.client.android.CaptureActivity; the camera can't be
// had): its "camera" is an image file, named by the system property "capture.image" (a test or run sets it), else
// <files dir>/capture.png. The picture is decoded with the served com.google.zxing:core. As when the scanner is
// started directly, the text is handled here: a web address opens in the browser, other text shows in a dialog, a
// picture without a code shows that; the screen then closes with no result.
package com.google.zxing.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
	public static final String NO_CODE = "No QR code found";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(System.getProperty("capture.image", new File(getFilesDir(), "capture.png").getPath()));
		if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
			finish();
			return;
		}
		new AlertDialog.Builder(this).setMessage(text != null ? text : NO_CODE)
				.setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				}).show();
	}

	/** The text of the QR code in the picture, or null when the picture holds none. */
	static String decode(String path) {
		Bitmap picture = BitmapFactory.decodeFile(path);
		if (picture == null) {
			return null;
		}
		int width = picture.getWidth();
		int height = picture.getHeight();
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
