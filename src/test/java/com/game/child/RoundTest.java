/*
 * Drives both rounds, MainActivity and SecondaryActivity, under Robolectric: a test opens a round,
 * taps its grid, joins its worker threads (startMusic for the delayed word, resultThread for a
 * tap), then checks player states, finishing and the next started screen. Loops over both classes
 * read members by field name through reflection. Clip lengths are set before each test; the crash
 * handler the rounds install is reset after it.
 */
package com.game.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.GridView;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Before
	public void giveClipsMediaInfo() {
		Host.giveClipsMediaInfo();
	}

	@After
	public void restoreCrashHandling() {
		// The rounds replace the process-wide handler; later tests get the default back.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	private static <A extends Activity> A open(Class<A> round) {
		// setup runs create through resume; idling the main looper then runs whatever the round
		// posted there, before a test reads it.
		A activity = Robolectric.buildActivity(round).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps the target picture, or else the first picture that is not the target. */
	private static void tap(Activity activity, GridView grid, String target, boolean right) {
		for (int p = 0; p < grid.getChildCount(); p++) {
			String name = activity.getResources().getResourceEntryName(grid.getChildAt(p).getId());
			// With right false this picks the first non-target: if the target sits at position 0,
			// position 1 is tapped.
			if (name.equals(target) == right) {
				grid.performItemClick(grid.getChildAt(p), p, p);
				return;
			}
		}
		throw new AssertionError("no picture to tap");
	}

	/** Both rounds name their grid, target and players alike. */
	private static Object field(Activity round, String name) throws Exception {
		// getDeclaredField sees only fields declared in the round class itself, and without
		// setAccessible they must be visible to this package.
		return round.getClass().getDeclaredField(name).get(round);
	}

	/** Taps in a round as above, and gives back the thread that weighs the tap. */
	private static Thread tap(Activity round, boolean right) throws Exception {
		String[] fileStore = (String[]) field(round, "fileStore");
		tap(round, (GridView) field(round, "gridView"), fileStore[(Integer) field(round, "trackNo")], right);
		// Read after the tap, so the field holds the thread that tap set.
		return (Thread) field(round, "resultThread");
	}

	private static void awaitSleep(Thread thread) {
		// TIMED_WAITING is the state of a thread inside a timed sleep; the loop also ends if the
		// thread has already finished.
		while (thread.isAlive() && thread.getState() != Thread.State.TIMED_WAITING) {
			Thread.yield();
		}
	}

	@Test
	public void roundShowsSixPicturesAndPlaysTheTargetsWordAfterItsDelay() throws Exception {
		MainActivity round = open(MainActivity.class);
		Set<String> shown = new HashSet<>();
		for (int p = 0; p < round.gridView.getChildCount(); p++) {
			shown.add(round.getResources().getResourceEntryName(round.gridView.getChildAt(p).getId()));
		}
		assertEquals(6, shown.size());
		String target = round.fileStore[round.trackNo];
		assertTrue(shown.contains(target));

		// The word waits in startMusic, so before that thread ends the player is still silent.
		assertFalse(round.mp.isPlaying());
		round.startMusic.join();
		assertTrue(round.mp.isPlaying());
		int clip = round.getResources().getIdentifier(target, "raw", round.getPackageName());
		// The word's source is the raw clip named like the target picture.
		assertEquals(DataSource.toDataSource("android.resource://com.game.child/" + clip), shadowOf(round.mp).getDataSource());
	}

	@Test
	public void wrongTapPlaysTryAgainPausesTheWordThenPlaysItAgain() throws Exception {
		MainActivity round = open(MainActivity.class);
		round.startMusic.join();
		tap(round, round.gridView, round.fileStore[round.trackNo], false);
		// While the tap's thread sleeps, the try-again clip plays and the word is paused.
		awaitSleep(round.resultThread);
		assertTrue(round.mpFail.isPlaying());
		assertFalse(round.mp.isPlaying());

		round.resultThread.join();
		assertTrue(round.mp.isPlaying());
		// Once the thread wakes the word restarts from the beginning, and the round neither closes
		// nor opens another screen.
		assertEquals(0, round.mp.getCurrentPosition());
		assertFalse(round.isFinishing());
		assertEquals(null, shadowOf(round).getNextStartedActivity());
	}

	@Test
	public void rightTapPlaysSuccessAndOpensTheSecondRound() throws Exception {
		MainActivity round = open(MainActivity.class);
		round.startMusic.join();
		tap(round, round.gridView, round.fileStore[round.trackNo], true);
		round.resultThread.join();
		assertTrue(round.mpSuccess.isPlaying());
		assertTrue(round.isFinishing());
		assertEquals(SecondaryActivity.class.getName(), shadowOf(round).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rightTapInTheSecondRoundOpensTheFirstAgain() throws Exception {
		SecondaryActivity round = open(SecondaryActivity.class);
		tap(round, round.gridView, round.fileStore[round.trackNo], true);
		round.resultThread.join();
		assertTrue(round.isFinishing());
		Intent next = shadowOf(round).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Masking leaves other flags free; both clear flags must be set so the first round starts
		// over on a fresh task.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}

	@Test
	public void wrongTapBeforeTheWordLetsItPlayAfterwards() throws Exception {
		for (Class<? extends Activity> roundClass : List.of(MainActivity.class, SecondaryActivity.class)) {
			Activity round = open(roundClass);
			MediaPlayer word = (MediaPlayer) field(round, "mp");
			// As on a device: a call in a state that does not allow it puts the player in its error state.
			shadowOf(word).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			tap(round, false).join();
			assertTrue(word.isPlaying());
		}
	}

	@Test
	public void rightTapAfterAWrongOneEndsTheWordForGoodAndTheClosedRoundFreesItsPlayers() throws Exception {
		for (Class<? extends Activity> roundClass : List.of(MainActivity.class, SecondaryActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(roundClass).setup();
			Activity round = controller.get();
			Thread wrongTap = tap(round, false);
			// The right tap comes while the wrong tap's thread is asleep.
			awaitSleep(wrongTap);
			tap(round, true).join();
			// Drains the start from the right tap, so the check at the end sees only starts made
			// after destroy.
			shadowOf(round).getNextStartedActivity(); // the next round
			controller.pause().stop().destroy();
			// The wrong tap's thread sleeps longer than the wait before the word, so both have woken.
			wrongTap.join();
			// Runs the main looper one clip length ahead, so anything the woken threads queued
			// there has run before the states are read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Host.CLIP_MS));
			for (String player : new String[] {"mp", "mpSuccess", "mpFail"}) {
				// END is the state a player reaches after release, so each of the three players
				// was released.
				assertEquals(player, ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field(round, player)).getState());
			}
			assertEquals(null, shadowOf(round).getNextStartedActivity());
		}
	}

	@Test
	public void backClosesARoundWithResultCloseAll() {
		for (Class<? extends Activity> roundClass : List.of(MainActivity.class, SecondaryActivity.class)) {
			Activity round = open(roundClass);
			round.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(round.isFinishing());
			// 0 is the code that the start screen's onActivityResult answers by finishing.
			assertEquals(0, shadowOf(round).getResultCode());
		}
	}

	@Test
	public void uncaughtExceptionInAnOpenRoundOpensTheStartScreen() throws Exception {
		MainActivity round = open(MainActivity.class);
		Thread failing = new Thread() {
			public void run() {
				throw new IllegalStateException("crash");
			}
		};
		// The uncaught handler runs on the dying thread before it ends, so after join the round's
		// handler has already started the start screen.
		failing.start();
		failing.join();
		Intent started = shadowOf(round).getNextStartedActivity();
		assertEquals(PrimaryActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void everyScreensOptionsMenuShowsSettings() {
		for (Class<? extends Activity> screen : List.of(PrimaryActivity.class, MainActivity.class, SecondaryActivity.class)) {
			Activity activity = open(screen);
			Menu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		}
	}
}
