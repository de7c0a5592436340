/*
 * Robolectric tests that open PhotoEditor on an 80x60 four-colour photo, drive tool screens
 * through their buttons, sliders or touches, press done and check what the editor then holds; the
 * pixel checks read red at the photo's top-left.
 */
package com.is.photoblender;

import static com.is.photoblender.PhotoFixtures.backInEditor;
import static com.is.photoblender.PhotoFixtures.openEditor;
import static com.is.photoblender.PhotoFixtures.openTool;
import static com.is.photoblender.PhotoFixtures.quarters;
import static com.is.photoblender.PhotoFixtures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
	/**
	 * Instance fields, so JUnit builds a fresh photo and editor for every test.
	 */
	private final Bitmap photo = quarters(80, 60);
	private final ActivityController<PhotoEditor> editor = openEditor(photo);

	static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	/** Presses the button with this word in a tool screen's row. */
	static void press(ToolActivity tool, String word) {
		LinearLayout tools = tool.tools;
		for (int i = 0; i < tools.getChildCount(); i++) {
			// Other children, such as TextActivity's EditText, are skipped; the first button with
			// matching text wins.
			if (tools.getChildAt(i) instanceof Button && word.equals(((Button) tools.getChildAt(i)).getText().toString())) {
				tools.getChildAt(i).performClick();
				return;
			}
		}
		// A missing label fails the test instead of leaving the photo unedited.
		throw new AssertionError("no button " + word);
	}

	static void done(Activity tool) {
		tool.findViewById(R.id.done).performClick();
		assertTrue(tool.isFinishing());
	}

	/** Opens a tool from the editor, presses these words and done, and returns what the editor then shows. */
	private Bitmap edit(int button, String... words) throws Exception {
		ToolActivity tool = openTool(editor.get(), button);
		for (String word : words) {
			press(tool, word);
		}
		done(tool);
		return backInEditor(editor);
	}

	@Test
	public void everyToolOpensThroughTheAdsGateWithABanner() throws Exception {
		// The two arrays pair up by index: button i must open screen i.
		int[] buttons = { R.id.enhancer, R.id.crop, R.id.orientation, R.id.effects, R.id.overlays, R.id.frames,
				R.id.border, R.id.stickers, R.id.text };
		Class<?>[] screens = { CBSSActivity.class, CropActivity1.class, OrientationActivity.class,
				EffectsActivity.class, OverlaysActivity.class, FramesActivity.class, BorderActivity.class,
				StickerActivity.class, TextActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Activity tool = openTool(editor.get(), buttons[i]);
			assertEquals(screens[i], tool.getClass());
			ViewGroup banner = (ViewGroup) tool.findViewById(R.id.adView_container);
			// Each screen's banner container must hold an AdView as its first child.
			assertTrue(banner.getChildAt(0) instanceof AdView);
		}
	}

	@Test
	public void compareShowsTheOpenedPhotoWhileHeld() throws Exception {
		// Turning right first makes the edited photo differ from the opened one, so the checks
		// below can tell them apart.
		Bitmap edited = edit(R.id.orientation, "Right");
		View compare = editor.get().findViewById(R.id.compare);
		compare.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
		// Holding compare shows the exact photo object that was opened; releasing brings back the
		// edited one.
		assertSame(photo, shown(editor.get().image));
		compare.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
		assertSame(edited, shown(editor.get().image));
	}

	@Test
	public void backButtonClosesTheEditor() {
		editor.get().findViewById(R.id.back_btn).performClick();
		assertTrue(editor.get().isFinishing());
	}

	@Test
	public void enhanceSlidersChangeThePhoto() throws Exception {
		CBSSActivity enhance = openTool(editor.get(), R.id.enhancer);
		SeekBar brightness = (SeekBar) enhance.findViewById(R.id.brseek);
		// The listener comes from the Robolectric shadow so the test can play a whole drag: start,
		// a new position, stop.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(brightness).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(brightness);
		// 75 maps to brightness -1 + 2 × 0.75 = 0.5 in FilterAdjuster.
		brightness.setProgress(75);
		listener.onStopTrackingTouch(brightness);
		SeekBar saturation = (SeekBar) enhance.findViewById(R.id.saseek);
		listener = shadowOf(saturation).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(saturation);
		// 0 maps to saturation 0, removing all colour.
		saturation.setProgress(0);
		listener.onStopTrackingTouch(saturation);

		View compare = enhance.findViewById(R.id.compare);
		compare.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
		assertEquals(View.VISIBLE, enhance.image1.getVisibility());
		compare.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
		assertEquals(View.INVISIBLE, enhance.image1.getVisibility());

		done(enhance);
		// Red brightened by half (255, 128, 128), then made grey.
		int pixel = backInEditor(editor).getPixel(10, 10);
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
		// Equal channels prove the grey; the band brackets its level without depending on exact
		// rounding.
		assertTrue(Color.green(pixel) > 140 && Color.green(pixel) < 200);
	}

	@Test
	public void enhanceSlidersAtFiftyLeaveThePhoto() throws Exception {
		CBSSActivity enhance = openTool(editor.get(), R.id.enhancer);
		for (int id : new int[] { R.id.coseek, R.id.brseek, R.id.saseek, R.id.shseek }) {
			SeekBar seek = (SeekBar) enhance.findViewById(id);
			SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
			listener.onStartTrackingTouch(seek);
			// onProgressChanged is called directly with 50, which puts each filter at its range
			// midpoint: contrast 1, brightness 0, saturation 1, sharpness 0.
			listener.onProgressChanged(seek, 50, true);
			listener.onStopTrackingTouch(seek);
		}
		done(enhance);
		// sameAs compares size and every pixel, so the four midpoint settings must leave the photo
		// unchanged.
		assertTrue(photo.sameAs(PhotoEditor.edBitmap));
	}

	@Test
	public void cropFlipsAndCropsASquareBackIntoTheEditor() throws Exception {
		editor.get().findViewById(R.id.crop).performClick();
		// The crop screen is started for a result, so the test takes its intent, builds the
		// activity from it, and later hands RESULT_OK back to the editor itself.
		Intent intent = shadowOf(editor.get()).getNextStartedActivity();
		CropActivity1 crop = org.robolectric.Robolectric.buildActivity(CropActivity1.class, intent).setup().get();
		crop.findViewById(R.id.horizontalflip).performClick();
		crop.findViewById(R.id.done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		shadowOf(editor.get()).receiveResult(intent, Activity.RESULT_OK, new Intent());

		Bitmap cropped = backInEditor(editor);
		// The editor ends up holding the very bitmap left in the static CropActivity1.bitmap.
		assertSame(CropActivity1.bitmap, cropped);
		assertEquals(cropped.getWidth(), cropped.getHeight());
		// Flipped across: blue now top-left, red top-right.
		assertEquals(Color.BLUE, cropped.getPixel(2, 2));
		assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() - 3, 2));
	}

	@Test
	public void orientationTurnsAndFlips() throws Exception {
		Bitmap turned = edit(R.id.orientation, "Right", "Flip up-down");
		assertEquals(60, turned.getWidth());
		assertEquals(80, turned.getHeight());
		// Turned right, green is top-left and red top-right; flipped up-down, red is bottom-right.
		assertEquals(Color.GREEN, turned.getPixel(5, 75));
		assertEquals(Color.RED, turned.getPixel(55, 75));
		// Blue moves from top-right to bottom-right when turned, then back to top-right when
		// flipped, hence (55, 5).
		assertEquals(Color.BLUE, turned.getPixel(55, 5));
	}

	@Test
	public void effectsMakeThePhotoGrey() throws Exception {
		// Sepia then Grey: each effect starts from the untouched photo, so only Grey shows and red
		// equals blue, while sepia alone would leave blue below red; the pixel must not be yellow
		// either.
		int pixel = edit(R.id.effects, "Sepia", "Grey").getPixel(70, 50);
		assertEquals(Color.red(pixel), Color.blue(pixel));
		assertNotEquals(Color.YELLOW, pixel);
	}

	@Test
	public void overlayIsLaidSeeThroughOverThePhoto() throws Exception {
		// The first overlay (255, 200, 0) at 100 of 255 over red: green rises to about 78.
		int pixel = edit(R.id.overlays, "1").getPixel(10, 10);
		// Red stays 255 because both the photo and the overlay have full red.
		assertEquals(255, Color.red(pixel));
		assertTrue(Color.green(pixel) > 65 && Color.green(pixel) < 90);
	}

	@Test
	public void frameCoversTheEdgeOnly() throws Exception {
		Bitmap framed = edit(R.id.frames, "1");
		// (1, 1) lies on the frame's edge colour; (20, 15) is inside the clear middle, so the
		// photo's red shows.
		assertEquals(Color.rgb(120, 70, 20), framed.getPixel(1, 1));
		assertEquals(Color.RED, framed.getPixel(20, 15));
	}

	@Test
	public void borderOfTheChosenColourGoesAround() throws Exception {
		Bitmap bordered = edit(R.id.border, "Blue");
		// The border is 60 / 20 = 3 px, so the size is 80 + 6 by 60 + 6.
		assertEquals(86, bordered.getWidth());
		assertEquals(66, bordered.getHeight());
		assertEquals(Color.BLUE, bordered.getPixel(1, 1));
		// (1, 1) is inside the border; (3, 3) is the photo's own (0, 0).
		assertEquals(Color.RED, bordered.getPixel(3, 3));
	}

	@Test
	public void textIsPutOnThePhotoAndAnEmptyOneRefused() throws Exception {
		TextActivity text = openTool(editor.get(), R.id.text);
		press(text, "Add");
		assertEquals(text.getString(R.string.pb_enter_text), ShadowToast.getTextOfLatestToast());
		// The refused Add leaves edited as the very photo shown on opening.
		assertSame(photo, text.edited);
		text.edittext.setText("HI");
		press(text, "Add");
		done(text);
		Bitmap written = backInEditor(editor);
		int white = 0;
		for (int x = 0; x < 80; x++) {
			// Row 30 is the middle of the 60 px photo, which the centred white text must cross.
			white += written.getPixel(x, 30) == Color.WHITE ? 1 : 0;
		}
		assertTrue(white > 0);
	}
}
