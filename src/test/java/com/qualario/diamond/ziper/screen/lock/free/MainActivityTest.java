/*
 * Exercises the settings screen on Robolectric: each test opens MainActivity through setup, clicks
 * rows, and reads back the saved SharedPreferences, the check drawables and colour swatches shown,
 * the intents started and the dialogs opened. The colour picker and theme popup are reached
 * through ShadowDialog.getLatestDialog. One test then builds LockScreenActivity to check that
 * saved colours carry over to it.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(Constant.SETTING_PREFERENCE, 0);
		// Needed because one test builds LockScreenActivity, which creates a media player and
		// listens for calls.
		LockScreenHost.prepare();
	}

	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static int resourceOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int colorOf(View view) {
		// The swatches are painted with a plain colour background, so the cast fails if a swatch
		// shows anything else.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void showsTheSavedState() {
		// Committed before opening so onCreate reads these values.
		prefs.edit().putInt(Constant.SETTING_TIME_COLOR_KEY, Color.BLUE)
				.putInt(Constant.SETTING_DATE_COLOR_KEY, Color.YELLOW)
				.putBoolean(Constant.SETTING_SOUND_ON, false)
				.putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true).commit();
		MainActivity main = open();

		assertEquals(Color.BLUE, colorOf(main.findViewById(R.id.time_color)));
		assertEquals(Color.YELLOW, colorOf(main.findViewById(R.id.date_color)));
		assertEquals(R.drawable.uncheck, resourceOf(main.findViewById(R.id.soundCheckBox)));
		assertEquals(R.drawable.check, resourceOf(main.findViewById(R.id.lockerCheckBox)));
		// No theme is saved, so the default brown theme is named.
		assertEquals("Brown Color Zip is selected",
				((TextView) main.findViewById(R.id.zipSelected)).getText().toString());
	}

	@Test
	public void soundRowTurnsTheSoundOffAndOn() {
		MainActivity main = open();
		View soundCheckBox = main.findViewById(R.id.soundCheckBox);

		main.findViewById(R.id.soundLayout).performClick();
		// Reading with the opposite default shows the value was written, not just defaulted.
		assertFalse(prefs.getBoolean(Constant.SETTING_SOUND_ON, true));
		assertEquals(R.drawable.uncheck, resourceOf(soundCheckBox));

		main.findViewById(R.id.soundLayout).performClick();
		assertTrue(prefs.getBoolean(Constant.SETTING_SOUND_ON, false));
		assertEquals(R.drawable.check, resourceOf(soundCheckBox));
	}

	@Test
	public void rateMoreAppsAndShareRowsStartTheirIntents() {
		MainActivity main = open();

		main.findViewById(R.id.rateLayout).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate link carries the package as its id query.
		assertEquals("id=" + app.getPackageName(), rate.getData().getQuery());

		main.findViewById(R.id.moreAppLayout).performClick();
		Intent moreApps = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals("/store/apps/developer", moreApps.getData().getPath());

		main.findViewById(R.id.shareLayout).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
	}

	@Test
	public void lockRowStartsAndStopsTheService() {
		MainActivity main = open();
		// The click handler sits on the row around the check box, so the row is clicked, not the
		// box.
		View lockRow = (View) main.findViewById(R.id.lockerCheckBox).getParent();

		lockRow.performClick();
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.check, resourceOf(main.findViewById(R.id.lockerCheckBox)));
		assertTrue(prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false));

		// A second click stops the service, which Robolectric records as a stopped-service intent.
		lockRow.performClick();
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.uncheck, resourceOf(main.findViewById(R.id.lockerCheckBox)));
		assertFalse(prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true));
	}

	/** Taps a row, sets the colour picker that it opens to the given hue at full strength. */
	private static Dialog pickColor(MainActivity main, int row, int hue) {
		main.findViewById(row).performClick();
		// Returns the dialog most recently shown, here the picker that the row click just opened.
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof HSVColorPickerDialog);
		((SeekBar) picker.findViewById(R.id.hueBar)).setProgress(hue);
		((SeekBar) picker.findViewById(R.id.saturationBar)).setProgress(100);
		((SeekBar) picker.findViewById(R.id.valueBar)).setProgress(100);
		// The swatch is repainted by setProgress from code too; hue 0 gives red and 240 gives blue
		// at full strength.
		assertEquals(Color.HSVToColor(new float[] { hue, 1, 1 }),
				colorOf(picker.findViewById(R.id.colorSwatch)));
		return picker;
	}

	private static int textColor(LockScreenActivity lockScreen, int id) {
		return ((TextView) lockScreen.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void pickedColorsAreShownSavedAndUsedByTheLockScreen() {
		MainActivity main = open();
		// Hue 0 at full saturation and value is exactly Color.RED, and 240 is exactly Color.BLUE,
		// which the assertions below rely on.
		pickColor(main, R.id.timeLayout, 0).findViewById(R.id.okBtn).performClick();
		pickColor(main, R.id.dateLayout, 240).findViewById(R.id.okBtn).performClick();

		assertEquals(Color.RED, colorOf(main.findViewById(R.id.time_color)));
		assertEquals(Color.RED, prefs.getInt(Constant.SETTING_TIME_COLOR_KEY, 0));
		assertEquals(Color.BLUE, colorOf(main.findViewById(R.id.date_color)));
		assertEquals(Color.BLUE, prefs.getInt(Constant.SETTING_DATE_COLOR_KEY, 0));
		LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		assertEquals(Color.RED, textColor(lockScreen, R.id.tv_time));
		assertEquals(Color.BLUE, textColor(lockScreen, R.id.tv_date));
		// The battery text takes the date colour, as this assertion shows.
		assertEquals(Color.BLUE, textColor(lockScreen, R.id.tv_power));
	}

	@Test
	public void cancelledColorPickerSavesNothing() {
		MainActivity main = open();
		Dialog picker = pickColor(main, R.id.timeLayout, 0);
		picker.findViewById(R.id.cancelBtn).performClick();

		assertFalse(picker.isShowing());
		// contains is false, so cancel wrote nothing at all, not even a default.
		assertFalse(prefs.contains(Constant.SETTING_TIME_COLOR_KEY));
		// Green is the time colour shown when none is saved.
		assertEquals(Color.GREEN, colorOf(main.findViewById(R.id.time_color)));
	}

	@Test
	public void themePopupSavesTheTappedThemeOnlyOnOk() {
		MainActivity main = open();
		TextView zipSelected = (TextView) main.findViewById(R.id.zipSelected);

		main.findViewById(R.id.zipView).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		Gallery gallery = (Gallery) popup.findViewById(R.id.gallery);
		// Clicks position 1 with no row view, choosing the second theme without drawing the
		// gallery.
		gallery.performItemClick(null, 1, 0);
		popup.findViewById(R.id.cancelBtn).performClick();
		// The tapped theme is held only until OK; cancel leaves the preference unset.
		assertFalse(prefs.contains(Constant.SETTING_LOCKSCREEN_THEME));
		assertEquals("Brown Color Zip is selected", zipSelected.getText().toString());

		main.findViewById(R.id.zipView).performClick();
		popup = ShadowDialog.getLatestDialog();
		gallery = (Gallery) popup.findViewById(R.id.gallery);
		gallery.performItemClick(null, 1, 0);
		popup.findViewById(R.id.okBtn).performClick();
		// Position 1 is saved as theme 1, the white one.
		assertEquals(1, prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0));
		assertEquals("White Color Zip is selected", zipSelected.getText().toString());
	}
}
