package com.game.child;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of sound under Robolectric: its ShadowMediaPlayer plays only sources it has
 * media info for, so each raw clip of the app is given a length, as a device reads it from the
 * file. A source that names no raw clip gets none, and MediaPlayer.create then gives null, as on
 * a device.
 */
final class Host {

	static final int CLIP_MS = 300;

	static void giveClipsMediaInfo() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (Field clip : R.raw.class.getFields()) {
				try {
					if (source.equals(DataSource.toDataSource("android.resource://com.game.child/" + clip.getInt(null)))) {
						return new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0);
					}
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
			return null;
		});
	}
}
