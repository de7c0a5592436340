package com.is.photoblender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Decodes the image at path and writes it to newPath as a PNG whose longer side is at most
	 * maxPx, keeping its ratio: with maxPx 470, a 940x600 photo becomes 470x300. A smaller photo
	 * keeps its size.
	 */
	public static void resampleImageAndSaveToNewLocation(String path, String newPath, int maxPx)
			throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		if (longer <= 0) {
			throw new IOException("Can't decode " + path);
		}
		// Decoding at a power-of-two fraction first keeps a large photo's memory down.
		options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (longer / (options.inSampleSize * 2) >= maxPx) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		float scale = (float) maxPx / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		FileOutputStream ostream = new FileOutputStream(newPath);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
		} finally {
			ostream.close();
		}
	}
}
