/*
 * Sends the boot broadcast twice, first with nothing saved and then with the service-status flag
 * saved as true, and checks that a service start is recorded only the second time.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {

	private static void boot(Application app) {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper is what delivers the broadcast to the receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsTheServiceOnlyWhenTheLockScreenIsOn() {
		Application app = RuntimeEnvironment.getApplication();
		boot(app);
		// With no preference saved, the flag counts as off.
		assertNull(shadowOf(app).getNextStartedService());

		// commit writes synchronously, so the receiver reads true on the next boot.
		app.getSharedPreferences(Constant.SETTING_PREFERENCE, 0).edit()
				.putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true).commit();
		boot(app);
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
