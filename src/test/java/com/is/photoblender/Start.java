/*
 * main runs the nested Show test through JUnitCore, since the Robolectric runner is what supplies
 * the Android environment. Each failure's trace goes to standard error, and the exit code is 0
 * only when the run succeeded. Show resolves the launcher class by reflection, so the printout
 * follows whatever the manifest declares.
 */
package com.is.photoblender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Not a test: starts the launcher activity that the manifest names under Robolectric, prints
 * which screen shows, and writes a picture of it to target/start.png. The README runs it by name.
 */
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Show.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Show {
		@Test
		public void show() throws Exception {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// asSubclass throws ClassCastException if the manifest's launcher class is not an
			// Activity.
			Activity activity = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			System.out.println("Showing: " + activity.getClass().getSimpleName() + ", "
					+ ((android.widget.TextView) activity.findViewById(R.id.headertext)).getText());
			View root = activity.getWindow().getDecorView();
			// createBitmap throws IllegalArgumentException if the decor view was not laid out to a
			// non-zero size.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			// The relative path resolves against the working directory, and FileOutputStream
			// throws if target does not exist there.
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: target/start.png");
		}
	}
}
