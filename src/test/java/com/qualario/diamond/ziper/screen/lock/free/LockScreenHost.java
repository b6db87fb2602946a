package com.qualario.diamond.ziper.screen.lock.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * The host's part of opening the lock screen: Robolectric creates a MediaPlayer only once it is
 * told the clip's length, and grants a permission only when asked.
 */
final class LockScreenHost {

	static void prepare() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}
}
