/*
 * Each button holds one rotation and one mirror scale; a click runs them over edited, not the
 * untouched photo, through Bitmap.createBitmap and shows the new bitmap.
 */
package com.is.photoblender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

/**
 * Turns the photo a quarter left or right, or flips it across or up-down; the steps add up.
 */
public class OrientationActivity extends ToolActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Positive degrees turn clockwise on screen, so Right is 90 and Left is -90; a -1 scale
		// mirrors that axis.
		addTool("Left", new TransformClickListener(-90, 1, 1));
		addTool("Right", new TransformClickListener(90, 1, 1));
		addTool("Flip across", new TransformClickListener(0, -1, 1));
		addTool("Flip up-down", new TransformClickListener(0, 1, -1));
	}

	class TransformClickListener implements View.OnClickListener {
		final float degrees, scaleX, scaleY;

		TransformClickListener(float degrees, float scaleX, float scaleY) {
			this.degrees = degrees;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
		}

		@Override
		public void onClick(View v) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			matrix.postScale(scaleX, scaleY);
			// createBitmap moves the transformed bounds back to the origin, so turning an 80x60
			// photo gives 60x80.
			show(Bitmap.createBitmap(edited, 0, 0, edited.getWidth(), edited.getHeight(), matrix, true));
		}
	}
}
