/*
 * Starts the app as a launcher would, with native graphics so views draw real pixels, then draws
 * the laid-out window into a bitmap and saves it as a PNG; only a failed launch or write fails the
 * test.
 */
package com.game.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run alone by the README's command: opens the activity that the manifest marks
 * MAIN/LAUNCHER in Robolectric, lets it lay out and writes a screenshot of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Host.giveClipsMediaInfo();
		Context context = RuntimeEnvironment.getApplication();
		// Asking the package manager keeps the test tied to the manifest, so changing the launcher
		// needs no edit here.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View window = activity.getWindow().getDecorView();
		// The size comes from the layout that setup ran; a zero side makes createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// Relative to the working directory; the target folder must already exist.
		File file = new File("target/screenshot.png").getAbsoluteFile();
		try (OutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getName() + "; screenshot: " + file);
	}
}
