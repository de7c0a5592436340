/*
 * Offers four colour buttons; each draws the editor's photo centred on a larger canvas filled with
 * that colour, and shows the result.
 */
package com.is.photoblender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Puts a border of the chosen colour around the photo, a twentieth of its shorter side wide.
 */
public class BorderActivity extends ToolActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] words = { "White", "Black", "Red", "Blue" };
		int[] colors = { Color.WHITE, Color.BLACK, Color.RED, Color.BLUE };
		for (int i = 0; i < colors.length; i++) {
			addTool(words[i], new BorderClickListener(colors[i]));
		}
	}

	class BorderClickListener implements View.OnClickListener {
		final int color;

		BorderClickListener(int color) {
			this.color = color;
		}

		@Override
		public void onClick(View v) {
			// An 80x60 photo gets 60 / 20 = 3 px, so the result is 86x66; the max keeps the border
			// at least 1 px for tiny photos.
			int width = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 20);
			Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + 2 * width, bitmap.getHeight() + 2 * width,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawColor(color);
			// Starts from bitmap, not edited, so picking a second colour replaces the first
			// border.
			canvas.drawBitmap(bitmap, width, width, null);
			show(result);
		}
	}
}
