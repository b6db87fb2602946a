/*
 * Settings screen for the zip lock screen. It loads saved values from one private preferences file
 * into its widgets, and each click handler writes a change back to that file and updates the
 * matching widget at the same time. The time and date colors, sound flag, theme index and lock
 * service flag are stored here for the lock screen to read. A banner ad, an interstitial ad and a
 * splash ad are set up in onCreate, and several handlers try to show the interstitial before doing
 * their own work.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualario.diamond.ziper.screen.lock.free.HSVColorPickerDialog.OnColorSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class MainActivity extends Activity {

	private SharedPreferences prefs;
	private RelativeLayout zipView;
	private RelativeLayout timeLayout, dateLayout, soundLayout, rateLayout;
	private RelativeLayout moreAppLayout, shareLayout;
	private ImageView soundCheckBox, lockerCheckBox;
	private Button time_color, date_color;
	/**
	 * Indexed by the stored theme number: 0 gives "Brown" and 1 gives "White", so saved theme
	 * indices are expected to stay within these two entries.
	 */
	private String colorZip[] = { "Brown", "White" };
	private TextView zipSelected;
	private InterstitialAd interstitial;
	/**
	 * Receives the back, resume and pause events below so the ad SDK can follow the activity
	 * lifecycle.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	private Gallery gallery;
	/**
	 * Theme picked in the popup but not yet saved; the gallery listener writes it and the OK
	 * button reads it.
	 */
	private int currentIndex;
	private Galleryadapter galleryadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The SDK is initialised before showSplash is called further down.
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");

		setContentView(R.layout.activity_main);

		StartAppAd.showSplash(this, savedInstanceState);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The same request loads both the banner and the interstitial; the emulator and the listed
		// device are sent test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		mAdView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// The interstitial is loaded once here, and displayInterstitial shows it only once loading
		// has finished, so taps made before then show no ad.
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}
		});

		// Runs after setContentView so that every findViewById call inside it finds views in
		// activity_main.
		initializeComponents();
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * The ad SDK sees the back press before the default handling finishes the activity.
	 */
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		startAppAd.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		startAppAd.onPause();
		super.onPause();
	}

	public void initializeComponents() {

		rateLayout = (RelativeLayout) findViewById(R.id.rateLayout);
		rateLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.qualario.diamond.ziper.screen.lock.free")));
			}
		});

		// Every handler below reads and writes this single preferences file, so the widgets and
		// the stored settings stay in step.
		prefs = getSharedPreferences(Constant.SETTING_PREFERENCE, MODE_PRIVATE);

		zipView = (RelativeLayout) findViewById(R.id.zipView);
		timeLayout = (RelativeLayout) findViewById(R.id.timeLayout);
		dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
		soundLayout = (RelativeLayout) findViewById(R.id.soundLayout);
		moreAppLayout = (RelativeLayout) findViewById(R.id.moreAppLayout);
		shareLayout = (RelativeLayout) findViewById(R.id.shareLayout);
		time_color = (Button) findViewById(R.id.time_color);
		date_color = (Button) findViewById(R.id.date_color);
		soundCheckBox = (ImageView) findViewById(R.id.soundCheckBox);
		lockerCheckBox = (ImageView) findViewById(R.id.lockerCheckBox);
		zipSelected = (TextView) findViewById(R.id.zipSelected);

		// Green and red are the fallbacks when no color has been saved yet.
		time_color.setBackgroundColor(prefs.getInt(
				Constant.SETTING_TIME_COLOR_KEY, Color.GREEN));
		date_color.setBackgroundColor(prefs.getInt(
				Constant.SETTING_DATE_COLOR_KEY, Color.RED));

		// Sound defaults to on and the lock service to off; the toggles below use the same
		// defaults, so a fresh install shows and flips consistent states.
		if (prefs.getBoolean(Constant.SETTING_SOUND_ON, true)) {
			soundCheckBox.setBackgroundResource(R.drawable.check);
		} else {
			soundCheckBox.setBackgroundResource(R.drawable.uncheck);
		}

		if (prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false)) {
			lockerCheckBox.setBackgroundResource(R.drawable.check);
		} else {
			lockerCheckBox.setBackgroundResource(R.drawable.uncheck);
		}

		// Defaults to theme 0, so a fresh install shows "Brown Color Zip is selected".
		int zipNo = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
		zipSelected.setText(colorZip[zipNo] + " Color Zip is selected");

		timeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displayInterstitial();
				// The picker always opens on this fixed color, not on the saved one; the chosen
				// color is applied to the button and saved only inside the callback.
				HSVColorPickerDialog cp = new HSVColorPickerDialog(
						MainActivity.this, 0xFF4488CC,
						new OnColorSelectedListener() {
							public void colorSelected(Integer color) {
								time_color.setBackgroundColor(color);
								Editor editor = prefs.edit();
								editor.putInt(
										Constant.SETTING_TIME_COLOR_KEY, color);
								// commit writes to disk before returning, so the lock screen sees
								// the new color the next time it reads the preferences.
								editor.commit();
							}
						});

				cp.setTitle("Pick time color");
				cp.show();
			}
		});

		dateLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displayInterstitial();
				HSVColorPickerDialog cp = new HSVColorPickerDialog(
						MainActivity.this, 0xFF4488CC,
						new OnColorSelectedListener() {

							@Override
							public void colorSelected(Integer color) {
								date_color.setBackgroundColor(color);
								Editor editor = prefs.edit();
								editor.putInt(
										Constant.SETTING_DATE_COLOR_KEY, color);
								editor.commit();
							}
						});

				cp.setTitle("Pick date color");
				cp.show();
			}
		});

		soundLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is read back from preferences rather than from the image, so the
				// handler flips whatever was last saved, starting from on when nothing is stored.
				if (prefs.getBoolean(Constant.SETTING_SOUND_ON, true)) {
					soundCheckBox.setBackgroundResource(R.drawable.uncheck);
					Editor editor = prefs.edit();
					editor.putBoolean(Constant.SETTING_SOUND_ON, false);
					editor.commit();
				} else {
					soundCheckBox.setBackgroundResource(R.drawable.check);
					Editor editor = prefs.edit();
					editor.putBoolean(Constant.SETTING_SOUND_ON, true);
					editor.commit();
				}
			}
		});

		zipView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displayInterstitial();
				displayThemePopUp();
			}
		});

		moreAppLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=exampledeveloper")));
			}
		});

		shareLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnShareOnClick();
			}
		});
	}

	/**
	 * Sends a plain text subject and message containing the store link through a chooser, so the
	 * user picks the sharing app each time.
	 */
	private void btnShareOnClick() {
		String sharehere = "https://play.google.com/store/apps/details?id=com.qualario.diamond.ziper.screen.lock.free";
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Christmas Screen Lock App");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"Christmas Screen Lock App Available here..Play Link "
						+ sharehere);
		startActivity(Intent.createChooser(sharingIntent, "Share this app via"));
	}

	/**
	 * Builds the theme dialog around a gallery. Taps only change currentIndex, OK saves it and
	 * updates the label, and Cancel closes the dialog without saving.
	 */
	private void displayThemePopUp() {

		final Dialog dialog = new Dialog(this, R.style.CustomStyle);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.zip_theme_popup);

		Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
		Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
		// Reloaded from preferences on every open, so a selection left unsaved by Cancel does not
		// carry over to the next time the dialog opens.
		currentIndex = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
		gallery = (Gallery) dialog.findViewById(R.id.gallery);
		gallery.setSpacing(10);
		galleryadapter = new Galleryadapter(getApplicationContext(),
				currentIndex);
		gallery.setAdapter(galleryadapter);
		gallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter is rebuilt around the tapped position, rather than updated, so the
				// gallery redraws with the new selection.
				currentIndex = position;
				galleryadapter = new Galleryadapter(getApplicationContext(),
						currentIndex);
				gallery.setAdapter(galleryadapter);
			}
		});

		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Editor editor = prefs.edit();
				// This is the only place the theme choice is saved; the label is then rebuilt from
				// the same index.
				editor.putInt(Constant.SETTING_LOCKSCREEN_THEME, currentIndex);
				editor.commit();

				zipSelected.setText(colorZip[currentIndex]
						+ " Color Zip is selected");
				dialog.cancel();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	/**
	 * The saved flag alone decides the direction: when it is false the service is started and the
	 * flag set to true, otherwise the service is stopped and the flag cleared.
	 */
	public void turnOnOffLockScreen(View view) {
		displayInterstitial();
		if (!prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false)) {
			startService(new Intent(this, LockScreenService.class));
			lockerCheckBox.setBackgroundResource(R.drawable.check);
			Editor editor = prefs.edit();
			editor.putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, true);
			editor.commit();
		} else {
			stopService(new Intent(this, LockScreenService.class));
			lockerCheckBox.setBackgroundResource(R.drawable.uncheck);
			Editor editor = prefs.edit();
			editor.putBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false);
			editor.commit();
		}
	}
}
