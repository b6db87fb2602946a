/*
 * Drives the lock screen on Robolectric: each test builds the activity through setup(), then feeds
 * it battery and time broadcasts, touch events on the zipper, key events or call states. The
 * checks read text, text colours, the resource each frame or icon came from, and whether the
 * activity is finishing. setUp shares the preferences and host preparation, and the default time
 * zone is put back after each test because one test changes it.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	private Application app;
	private SharedPreferences prefs;
	/**
	 * JUnit makes a new instance for each test, so this captures the default zone before the test
	 * body can change it.
	 */
	private TimeZone timeZone = TimeZone.getDefault();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(Constant.SETTING_PREFERENCE, 0);
		LockScreenHost.prepare();
	}

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	private static LockScreenActivity open() {
		return Robolectric.buildActivity(LockScreenActivity.class).setup().get();
	}

	private static int resourceOf(View view) {
		// Robolectric remembers which resource a drawable was inflated from; frames and icons are
		// compared by that id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static String text(LockScreenActivity lockScreen, int id) {
		return ((TextView) lockScreen.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x, float y) {
		// Times and meta state are zero; only the action and position matter to the zipper.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts a finger down at the given x near the top, moves it down in steps to the given y and lifts it. */
	private static void drag(View zip, float x, float toY) {
		touch(zip, MotionEvent.ACTION_DOWN, x, 1);
		// Moves in steps of a twentieth of the height so the zipper sees the finger pass through;
		// for a height of 200, y runs 1, 11, 21 up to 191, then the last move lands exactly on
		// toY.
		for (float y = 1; y < toY; y += zip.getHeight() / 20f) {
			touch(zip, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(zip, MotionEvent.ACTION_MOVE, x, toY);
		touch(zip, MotionEvent.ACTION_UP, x, toY);
	}

	/**
	 * Only the level extra is sent, so the percentage shown is that level as it stands.
	 */
	private static void sendBattery(int level) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensInTheThemeColorsAndShowsTheBattery() {
		LockScreenActivity lockScreen = open();
		assertEquals(Color.GREEN, ((TextView) lockScreen.findViewById(R.id.tv_time)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) lockScreen.findViewById(R.id.tv_power)).getCurrentTextColor());
		View batteryImg = lockScreen.findViewById(R.id.batteryImg);

		sendBattery(55);
		assertEquals("55%", text(lockScreen, R.id.tv_power));
		assertEquals(R.drawable.bet_5, resourceOf(batteryImg));
		// Under 10% shows the first level; 0% leaves the icon as it was.
		sendBattery(5);
		assertEquals(R.drawable.bet_1, resourceOf(batteryImg));
		sendBattery(0);
		assertEquals("0%", text(lockScreen, R.id.tv_power));
		assertEquals(R.drawable.bet_1, resourceOf(batteryImg));
	}

	@Test
	public void showsTheClockAndFollowsItOnTimeTick() throws InterruptedException {
		// The clock is set through its time zone: UTC-12, then UTC+14, a day and two hours on.
		while (System.currentTimeMillis() % 60000 > 55000) {
			Thread.sleep(500);
		}
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
		LockScreenActivity lockScreen = open();
		assertClockShown(lockScreen);

		// Changing the zone alone shows nothing; the second check passes only if the tick redraws
		// both time and date.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertClockShown(lockScreen);
	}

	private static void assertClockShown(LockScreenActivity lockScreen) {
		// Formats the current moment in the current default zone with English names, the same
		// pattern the views are expected to show.
		Date now = new Date();
		assertEquals(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now), text(lockScreen, R.id.tv_time));
		assertEquals(new SimpleDateFormat("EEEE, d MMMM", Locale.ENGLISH).format(now),
				text(lockScreen, R.id.tv_date));
	}

	@Test
	public void draggingTheZipperDownTheMiddleUnlocks() {
		LockScreenActivity lockScreen = open();
		View zip = lockScreen.findViewById(R.id.zipImageView);
		// Height minus one keeps the last point inside the view.
		drag(zip, zip.getWidth() / 2, zip.getHeight() - 1);
		assertEquals(R.drawable.brown_10, resourceOf(zip));
		assertTrue(lockScreen.isFinishing());
		assertEquals("Screen Unlock", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zipperStaysLockedUnlessDraggedAllTheWayDownTheMiddle() {
		LockScreenActivity lockScreen = open();
		View zip = lockScreen.findViewById(R.id.zipImageView);
		int middle = zip.getWidth() / 2;

		// Halfway: the frame follows the finger, and the release snaps it back.
		touch(zip, MotionEvent.ACTION_DOWN, middle, 1);
		// Half the height plus one maps to the sixth frame, as the assertion shows.
		touch(zip, MotionEvent.ACTION_MOVE, middle, zip.getHeight() / 2 + 1);
		assertEquals(R.drawable.brown_6, resourceOf(zip));
		touch(zip, MotionEvent.ACTION_UP, middle, zip.getHeight() / 2 + 1);
		assertEquals(R.drawable.brown_1, resourceOf(zip));

		// Started outside the middle strip, or below the top: nothing moves.
		drag(zip, zip.getWidth() / 10, zip.getHeight() - 1);
		// Down at a fifth of the height counts as below the top, so the later move is ignored.
		touch(zip, MotionEvent.ACTION_DOWN, middle, zip.getHeight() / 5);
		touch(zip, MotionEvent.ACTION_MOVE, middle, zip.getHeight() - 1);
		assertEquals(R.drawable.brown_1, resourceOf(zip));
		assertFalse(lockScreen.isFinishing());
	}

	@Test
	public void whiteThemeShowsWhiteFramesAndUnlocks() {
		// Theme 1 is the white theme, as the frame and date colour below show.
		prefs.edit().putInt(Constant.SETTING_LOCKSCREEN_THEME, 1).commit();
		LockScreenActivity lockScreen = open();
		View zip = lockScreen.findViewById(R.id.zipImageView);
		assertEquals(R.drawable.white_1, resourceOf(zip));
		assertEquals(Color.WHITE, ((TextView) lockScreen.findViewById(R.id.tv_date)).getCurrentTextColor());

		drag(zip, zip.getWidth() / 2, zip.getHeight() - 1);
		assertEquals(R.drawable.white_10, resourceOf(zip));
		assertTrue(lockScreen.isFinishing());
	}

	@Test
	public void keysAreSwallowedAndAnAnsweredCallCloses() {
		LockScreenActivity lockScreen = open();

		// Back on release returns false, while volume and home presses return true, meaning the
		// activity consumed them.
		assertFalse(lockScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertTrue(lockScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(lockScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		lockScreen.onBackPressed();
		assertFalse(lockScreen.isFinishing());

		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The assertions right after each setCallState show the phone-state listener runs inside
		// that call: ringing leaves the screen open, off-hook closes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(lockScreen.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lockScreen.isFinishing());
	}

	@Test
	public void closingReleasesEachPlayerAndStopsListeningForCalls() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Collects every player's shadow as it is created, so the count and states can be checked
		// after the cycle.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
		// The cycle includes a second resume; three players in all are expected, and each must end
		// released in the END state.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(3, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}

		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// After destroy an off-hook call no longer finishes the activity, showing the call
		// listener was removed.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(controller.get().isFinishing());
	}
}
