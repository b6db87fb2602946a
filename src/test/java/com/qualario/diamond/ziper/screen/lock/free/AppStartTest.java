/*
 * Walks the chain on Robolectric: the launch intent builds MainActivity, a click on the lock row
 * is recorded as a started-service intent, and that same intent builds and starts the service.
 * Broadcasts followed by a main-looper idle deliver screen-off to the service's receiver.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The app's start: the launcher opens the settings screen, the lock-screen row starts the
 * service, and while it runs the screen going off opens the lock screen; once it is destroyed,
 * that no longer happens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensSettingsAndScreenOffOpensLockScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Must run before any LockScreenActivity is built here, since it sets the media clip
		// length and grants phone-state permission.
		LockScreenHost.prepare();

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity settings = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		((View) settings.findViewById(R.id.lockerCheckBox).getParent()).performClick();

		// Robolectric records startService instead of running it, so the service is built from
		// this recorded intent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
		ServiceController<LockScreenService> service =
				Robolectric.buildService(LockScreenService.class, started).create().startCommand(0, 1);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts are delivered on the main looper; without this idle the receiver would not
		// have run and no activity would be recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
		// The lock screen is started from a receiver, outside any activity, so its intent carries
		// NEW_TASK.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
		assertFalse(lockScreen.isFinishing());

		// Destroying runs onDestroy, which unregisters the receiver, so the next screen-off
		// reaches nobody.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
