package com.is.photoblender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Photos and editor steps that the tests share. */
class PhotoFixtures {

	/** A photo in four colours: red top-left, blue top-right, green bottom-left, yellow bottom-right. */
	static Bitmap quarters(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		int[] colors = { Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW };
		Paint paint = new Paint();
		for (int i = 0; i < 4; i++) {
			paint.setColor(colors[i]);
			canvas.drawRect(i % 2 * width / 2f, i / 2 * height / 2f, (i % 2 + 1) * width / 2f, (i / 2 + 1) * height / 2f, paint);
		}
		return photo;
	}

	static File savePng(Bitmap photo, String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Opens the editor as the main screen does: the photo in resultBitmap, action MAIN. */
	static ActivityController<PhotoEditor> openEditor(Bitmap photo) {
		PB_MainActivity.resultBitmap = photo;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditor.class).setAction(Intent.ACTION_MAIN);
		return Robolectric.buildActivity(PhotoEditor.class, intent).setup();
	}

	/** Presses an editor's tool button and starts the screen that it opens. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openTool(Activity editor, int button) throws Exception {
		editor.findViewById(button).performClick();
		Intent intent = shadowOf(editor).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Comes back to the editor from a tool screen, which shows the edited photo again. */
	static Bitmap backInEditor(ActivityController<PhotoEditor> editor) {
		editor.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return shown(editor.get().image);
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
