/*
 * Builds three colour matrices plus an identity once and gives each its own button; a click
 * redraws the untouched photo through the chosen matrix into a new bitmap and shows it.
 */
package com.is.photoblender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the photo through one colour effect at a time: grey, sepia, negative, or none.
 */
public class EffectsActivity extends ToolActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ColorMatrix grey = new ColorMatrix();
		grey.setSaturation(0);
		ColorMatrix sepia = new ColorMatrix();
		sepia.setScale(1f, 0.85f, 0.6f, 1f);
		// preConcat makes grey act first; the scale then tints that grey warm, keeping red and
		// setting green to 0.85 and blue to 0.6.
		sepia.preConcat(grey);
		// Each colour channel becomes 255 minus itself; alpha is kept.
		ColorMatrix negative = new ColorMatrix(new float[] {
				-1, 0, 0, 0, 255,
				0, -1, 0, 0, 255,
				0, 0, -1, 0, 255,
				0, 0, 0, 1, 0 });
		addTool("None", new EffectClickListener(new ColorMatrix()));
		addTool("Grey", new EffectClickListener(grey));
		addTool("Sepia", new EffectClickListener(sepia));
		addTool("Negative", new EffectClickListener(negative));
	}

	class EffectClickListener implements View.OnClickListener {
		final ColorMatrix matrix;

		EffectClickListener(ColorMatrix matrix) {
			this.matrix = matrix;
		}

		@Override
		public void onClick(View v) {
			// Drawing from bitmap rather than edited means effects replace each other instead of
			// stacking.
			Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
			new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
			show(result);
		}
	}
}
