/*
 * Robolectric tests that start the app the way the launcher does and check the main screen. They
 * cover the banner AdView in its container, the two-press exit, a picked photo reaching the
 * editor, and an undecodable file being refused with a toast. launch() and pick() hold the shared
 * steps.
 */
package com.is.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.is.photoblender.ads.MyAdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Asserts first that the package's launch intent names PB_MainActivity, so a manifest pointing
	 * elsewhere fails here. setup() then runs create, start and resume, so views can be looked up.
	 */
	private PB_MainActivity launch() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(PB_MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(PB_MainActivity.class, launch).setup().get();
	}

	@Test
	public void launcherOpensMainScreenWithBanner() {
		PB_MainActivity main = launch();
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.adView_container);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void secondBackPressWithinTwoSecondsClosesAndReleasesAds() {
		PB_MainActivity main = launch();
		String toExit = context.getString(R.string.doublebacktoexit);
		main.onBackPressed();
		assertEquals(toExit, ShadowToast.getTextOfLatestToast());
		// Moving the looper clock 2100 ms past the first press leaves the two-second window, so
		// the next press only shows the warning again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse("a press after 2 s only warns again", main.isFinishing());
		// After a warning press h still reports callbacks for rAds; only the finishing press below
		// clears them.
		assertTrue(MyAdsController.h.hasCallbacks(MyAdsController.rAds));
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertFalse(MyAdsController.h.hasCallbacks(MyAdsController.rAds));
	}

	/**
	 * Clicks open_photo, checks that an ACTION_PICK was started and answers it with RESULT_OK and
	 * the photo URI as data. Returns the next activity the main screen starts, or null when it
	 * starts none.
	 */
	private Intent pick(PB_MainActivity main, Uri photo) {
		main.findViewById(R.id.open_photo).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void pickedPhotoShowsInEditor() throws Exception {
		Bitmap photo = PhotoFixtures.quarters(80, 60);
		PB_MainActivity main = launch();
		Intent editorIntent = pick(main, Uri.fromFile(PhotoFixtures.savePng(photo, "picked.png")));
		assertEquals(Intent.ACTION_MAIN, editorIntent.getAction());
		PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, editorIntent).setup().get();
		Bitmap shown = PhotoFixtures.shown(editor.image);
		assertEquals(80, shown.getWidth());
		// In the 80x60 photo, (10, 10) lies in the red top-left quarter and (70, 50) in the yellow
		// bottom-right one (x at least 40, y at least 30).
		assertEquals(Color.RED, shown.getPixel(10, 10));
		assertEquals(Color.YELLOW, shown.getPixel(70, 50));
	}

	@Test
	public void photoThatCannotBeDecodedIsRefused() throws Exception {
		File notPhoto = new File(context.getCacheDir(), "not-a-photo.png");
		java.nio.file.Files.write(notPhoto.toPath(), "text".getBytes());
		PB_MainActivity main = launch();
		// A null intent means the main screen opened no editor for the text file.
		assertEquals(null, pick(main, Uri.fromFile(notPhoto)));
		assertEquals(context.getString(R.string.pb_check_import), ShadowToast.getTextOfLatestToast());
	}
}
