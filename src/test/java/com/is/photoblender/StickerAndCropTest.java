/*
 * Drives the sticker screen and the crop view with synthetic touch events. Stickers are added,
 * removed newest first, dragged, pinched and turned, then flattened into the editor's photo. A
 * tall photo is fitted under the sticker screen's bar. The crop window is held square and inside
 * the photo, then moved freely.
 */
package com.is.photoblender;

import static com.is.photoblender.EditorToolsTest.touch;
import static com.is.photoblender.PhotoFixtures.backInEditor;
import static com.is.photoblender.PhotoFixtures.openEditor;
import static com.is.photoblender.PhotoFixtures.openTool;
import static com.is.photoblender.PhotoFixtures.quarters;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.is.photoblender.crop.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StickerAndCropTest {

	/**
	 * Builds a two-pointer event with pointer ids 0 and 1 at the given points. The remaining
	 * obtain arguments give zero times, no meta or button state, precision 1, and zero device,
	 * edge flags, source and flags.
	 */
	private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		float[][] at = { { x0, y0 }, { x1, y1 } };
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[i][0];
			coords[i].y = at[i][1];
		}
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The sticker resource's pixel (0, 0) serves as its colour when it is looked for in the
	 * flattened photo.
	 */
	private static int stickerColor(int sticker) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), sticker).getPixel(0, 0);
	}

	@Test
	public void stickersAreAddedMovedTurnedRemovedNewestFirstAndFlattened() throws Exception {
		ActivityController<PhotoEditor> editor = openEditor(quarters(80, 60));
		StickerActivity stickers = openTool(editor.get(), R.id.stickers);
		stickers.findViewById(R.id.st1).performClick();
		stickers.findViewById(R.id.st2).performClick();
		assertEquals(View.VISIBLE, stickers.remove.getVisibility());
		stickers.remove.performClick();
		assertEquals(1, stickers.sticker_rel.getChildCount());
		// st2 was removed first, so the sticker left was made from st1.
		assertEquals(R.drawable.st1,
				shadowOf(((ImageView) stickers.sticker_rel.getChildAt(0)).getDrawable()).getCreatedFromResId());
		stickers.remove.performClick();
		assertEquals(0, stickers.sticker_rel.getChildCount());
		assertEquals(View.INVISIBLE, stickers.remove.getVisibility());

		stickers.findViewById(R.id.st145).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View sticker = stickers.sticker_rel.getChildAt(0);
		// Touches reach the sticker through sticker_rel, in its coordinates.
		stickers.sticker_rel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 16, 16));
		// The drag from (16, 16) to (66, 46) moves the sticker by 50 and 30.
		stickers.sticker_rel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 66, 46));
		assertEquals(50, sticker.getTranslationX(), 0.01);
		assertEquals(30, sticker.getTranslationY(), 0.01);
		// Two fingers twice as far apart and a quarter turn: twice the size, turned 90 degrees.
		stickers.sticker_rel.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 66, 46, 76, 46));
		stickers.sticker_rel.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 66, 46, 66, 66));
		assertEquals(1, sticker.getScaleX(), 0.01);
		// The second finger moved to (66, 66), 20 px below the first: the vector (10, 0) became
		// (0, 20), a quarter turn clockwise.
		assertEquals(90, sticker.getRotation(), 0.01);

		stickers.findViewById(R.id.done).performClick();
		Bitmap flattened = backInEditor(editor);
		// The photo is shown at 320x240; the 32 px sticker now lies at 50..82 x 30..62.
		assertEquals(320, flattened.getWidth());
		assertEquals(stickerColor(R.drawable.st145), flattened.getPixel(66, 46));
		// (66, 46) is the middle of the sticker's 50..82 x 30..62 square, and (10, 100) lies
		// outside it in the red top-left quarter.
		assertEquals(Color.RED, flattened.getPixel(10, 100));
	}

	@Test
	public void aTallPhotoWiderThanTheScreenFitsUnderTheStickerScreensBar() throws Exception {
		StickerActivity stickers = openTool(openEditor(quarters(400, 900)).get(), R.id.stickers);
		// The 470 px screen less the default forcal of 102 leaves 368 px.
		assertEquals(368, stickers.bitmap.getHeight());
		// 400 x 368 / 900 is 163.6, kept as 163.
		assertEquals(163, stickers.bitmap.getWidth());
		assertEquals(368, stickers.rel.getLayoutParams().height);
	}

	@Test
	public void cropWindowStaysSquareAndInsideThePhoto() {
		CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 200, 100);
		view.setFixedAspectRatio(true);
		view.setImageBitmap(quarters(200, 100));
		// The window starts as an 80 px square in the middle: 60..140 x 10..90.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 140, 90));
		// Dragging the bottom-right corner far outside stops at the photo's bottom edge, 100. The
		// square grows to 90: 60..150 x 10..100.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400, 400));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400, 400));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 105, 55));
		// Grabbing the middle (105, 55) and moving 600 px left stops at the left edge: 0..90 x
		// 10..100.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -495, 55));
		Bitmap cropped = view.getCroppedImage();
		assertEquals(90, cropped.getWidth());
		assertEquals(90, cropped.getHeight());
		// The crop's (1, 1) is photo (1, 11), which is red. Its (88, 88) is photo (88, 98), left
		// of 100 and below 50, which is green.
		assertEquals(Color.RED, cropped.getPixel(1, 1));
		assertEquals(Color.GREEN, cropped.getPixel(88, 88));

		view.setFixedAspectRatio(false);
		// Free, the window starts at 20..180 x 10..90; its top-left corner goes to (100, 20).
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 10));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 20));
		cropped = view.getCroppedImage();
		// 100..180 x 20..90 is 80 by 70.
		assertEquals(80, cropped.getWidth());
		assertEquals(70, cropped.getHeight());
	}
}
