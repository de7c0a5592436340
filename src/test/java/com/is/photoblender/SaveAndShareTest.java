/*
 * Tests the editor's save and share path. A photo shared in through ACTION_SEND is scaled to the
 * screen. Done writes a trimmed PNG into the "Photo Collage" folder of the local storage directory
 * and starts ShareActivity, whose share button sends that file through a chooser. A folder that
 * cannot be made ends the save with a toast and no new screen. The save's outcome shows up after
 * the click, so the tests poll the main looper.
 */
package com.is.photoblender;

import static com.is.photoblender.PhotoFixtures.openEditor;
import static com.is.photoblender.PhotoFixtures.quarters;
import static com.is.photoblender.PhotoFixtures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.telpoo.frame.database.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void sharedInPhotoLargerThanTheScreenIsFitted() throws Exception {
		File photo = PhotoFixtures.savePng(quarters(640, 400), "shared.png");
		// The photo arrives as the EXTRA_STREAM of an ACTION_SEND intent, as another app would
		// share it.
		Intent send = new Intent(context, PhotoEditor.class).setAction(Intent.ACTION_SEND)
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
		PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, send).setup().get();

		// The 470 px screen height bounds the copy, then the 320 px screen width the shown photo.
		Bitmap copy = BitmapFactory.decodeFile(DbUtils.getLocalStorageDirPath(context) + "/MUS.png");
		assertEquals(470, copy.getWidth());
		Bitmap shown = shown(editor.image);
		// Fitting 640x400 to the 320 px width gives a factor of 0.5, so the height of 400 becomes
		// 200.
		assertEquals(320, shown.getWidth());
		assertEquals(200, shown.getHeight());
		// (40, 40) is in the red top-left quarter and (280, 160) in the yellow bottom-right
		// quarter of 320x200.
		assertEquals(Color.RED, shown.getPixel(40, 40));
		assertEquals(Color.YELLOW, shown.getPixel(280, 160));
	}

	@Test
	public void doneSavesTheTrimmedPhotoAndTheShareScreenSendsIt() throws Exception {
		// A photo with a clear margin of 5 px: the save trims it off.
		Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		// Drawing the 70x50 photo at (5, 5) leaves a transparent 5 px border on each side of
		// 80x60.
		new Canvas(photo).drawBitmap(quarters(70, 50), 5, 5, null);
		PhotoEditor editor = openEditor(photo).get();
		editor.findViewById(R.id.done).performClick();
		Intent share = null;
		// Polls at most 200 times, 50 ms apart (about 10 s), idling the main looper each time,
		// until an activity start shows up.
		for (int i = 0; i < 200 && share == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			share = shadowOf(editor).getNextStartedActivity();
		}
		assertNotNull(share);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

		File saved = new File(share.getStringExtra("path"));
		assertEquals(new File(DbUtils.getLocalStorageDir(context), "Photo Collage"), saved.getParentFile());
		assertTrue(share.getStringExtra("name").matches("Photo_\\d+\\.png"));
		BitmapFactory.Options png = new BitmapFactory.Options();
		Bitmap written = BitmapFactory.decodeFile(saved.getPath(), png);
		assertEquals("image/png", png.outMimeType);
		// 80x60 less the 5 px border on each side is 70x50. A red pixel at (1, 1) shows the border
		// was cut off rather than kept.
		assertEquals(70, written.getWidth());
		assertEquals(50, written.getHeight());
		assertEquals(Color.RED, written.getPixel(1, 1));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.pb_saved)));
		// The saved file must also have been handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

		ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		assertTrue(written.sameAs(PhotoFixtures.shown((android.widget.ImageView) shareScreen.findViewById(R.id.image))));
		shareScreen.findViewById(R.id.share).performClick();
		// The share button starts a chooser that wraps an ACTION_SEND whose EXTRA_STREAM is the
		// saved file's URI.
		Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aSaveFolderThatCannotBeMadeStopsTheSaveWithItsReason() throws Exception {
		// "Photo Collage" is a link into a plain file, so the folder can be neither found nor made.
		File storage = DbUtils.getLocalStorageDir(context);
		File plain = new File(storage, "plain");
		plain.createNewFile();
		// plain is a file, so a path under it can never become a directory.
		Files.createSymbolicLink(new File(storage, "Photo Collage").toPath(), new File(plain, "Photo Collage").toPath());
		PhotoEditor editor = openEditor(quarters(80, 60)).get();
		editor.findViewById(R.id.done).performClick();
		// Waits up to 100 times 50 ms for the latest dialog to close.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Can't create directory to save image.", ShadowToast.getTextOfLatestToast());
		// No share screen may have been started.
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
