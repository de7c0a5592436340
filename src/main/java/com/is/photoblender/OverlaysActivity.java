/*
 * Makes one numbered button per art resource, each with its art as background; a click copies the
 * untouched photo, stretches the drawable over all of it at alpha() opacity and shows the copy.
 * Subclasses swap art() and alpha(), as FramesActivity does.
 */
package com.is.photoblender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

/**
 * Lays one overlay image at a time over the whole photo, see-through.
 */
public class OverlaysActivity extends ToolActivity {

	int[] art() {
		return new int[] { R.drawable.pb_overlay1, R.drawable.pb_overlay2, R.drawable.pb_overlay3 };
	}

	/** How opaque the art is laid, 0 to 255. */
	int alpha() {
		return 100;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] art = art();
		for (int i = 0; i < art.length; i++) {
			addTool(String.valueOf(i + 1), new ArtClickListener(art[i])).setBackgroundResource(art[i]);
		}
	}

	class ArtClickListener implements View.OnClickListener {
		final int art;

		ArtClickListener(int art) {
			this.art = art;
		}

		@Override
		public void onClick(View v) {
			// A mutable copy is needed for the Canvas; copying bitmap, not edited, makes a new
			// overlay replace the last one.
			Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			Drawable drawable = getResources().getDrawable(art);
			drawable.setBounds(0, 0, result.getWidth(), result.getHeight());
			drawable.setAlpha(alpha());
			drawable.draw(new Canvas(result));
			show(result);
		}
	}
}
