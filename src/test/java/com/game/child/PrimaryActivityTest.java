/*
 * Checks the start screen end to end under Robolectric: the manifest's launcher is this screen,
 * its Play picture shows and starts the first round for a result, and only a result code of 0
 * closes it.
 */
package com.game.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrimaryActivityTest {

	@Test
	public void launcherShowsPlayAndPlayStartsTheFirstRoundForAResult() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(PrimaryActivity.class.getName(), launch.getComponent().getClassName());

		PrimaryActivity primary = Robolectric.buildActivity(PrimaryActivity.class, launch).setup().get();
		assertTrue(primary.findViewById(R.id.imgPlay).isShown());

		// performClick is true only when a click listener ran.
		assertTrue(primary.findViewById(R.id.imgPlay).performClick());
		// The request went through startActivityForResult, so the shadow records it as a request
		// for a result.
		ShadowActivity.IntentForResult started = shadowOf(primary).getNextStartedActivityForResult();
		assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());

		// RESULT_OK is -1, which the start screen's switch ignores, so it stays open.
		shadowOf(primary).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertFalse(primary.isFinishing());
		// A round's Back sets RESULT_CLOSE_ALL, 0.
		shadowOf(primary).receiveResult(started.intent, 0, null);
		assertTrue(primary.isFinishing());
	}
}
