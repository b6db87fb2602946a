/*
 * Builds a colour from three seek bars for hue, saturation and value, seeded from the initial
 * colour's HSV parts. The bars are the only state: getColor reads them back on every call, so the
 * swatch and the colour that OK hands to the listener come from the same positions. Each bar
 * change repaints the swatch through onProgressChanged, and OK passes the colour to the listener
 * before dismissing.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Builds a colour from hue, saturation and value, starting from the given colour, and shows it
 * as it is built. OK hands the colour to the listener and closes; Cancel only closes.
 */
public class HSVColorPickerDialog extends Dialog implements OnSeekBarChangeListener {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	private SeekBar hueBar, saturationBar, valueBar;
	private View colorSwatch;

	public HSVColorPickerDialog(Context context, int initialColor,
			final OnColorSelectedListener listener) {
		super(context);
		setContentView(R.layout.hsv_color_picker);

		colorSwatch = findViewById(R.id.colorSwatch);
		hueBar = (SeekBar) findViewById(R.id.hueBar);
		saturationBar = (SeekBar) findViewById(R.id.saturationBar);
		valueBar = (SeekBar) findViewById(R.id.valueBar);

		// Hue runs 0 to 359 degrees, saturation and value 0 to 100 percent.
		float[] hsv = new float[3];
		// colorToHSV gives hue in degrees and saturation and value as 0 to 1 fractions; rounding
		// to whole steps can move the colour slightly, e.g. saturation 0.504 becomes 50.
		Color.colorToHSV(initialColor, hsv);
		hueBar.setProgress(Math.round(hsv[0]));
		saturationBar.setProgress(Math.round(hsv[1] * 100));
		valueBar.setProgress(Math.round(hsv[2] * 100));
		// The listeners are attached only below, so the setProgress calls above repaint nothing
		// and the swatch is painted once here.
		colorSwatch.setBackgroundColor(getColor());

		hueBar.setOnSeekBarChangeListener(this);
		saturationBar.setOnSeekBarChangeListener(this);
		valueBar.setOnSeekBarChangeListener(this);

		findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the bars' current colour, not initialColor, so an untouched dialog returns
				// the rounded initial colour.
				listener.colorSelected(getColor());
				dismiss();
			}
		});
		findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Hue progress is used directly as degrees and the other two are divided by 100; e.g. 240,
	 * 100, 100 gives opaque blue. HSVToColor makes the result fully opaque.
	 */
	private int getColor() {
		return Color.HSVToColor(new float[] { hueBar.getProgress(),
				saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f });
	}

	/**
	 * Runs for changes made in code as well as by the user, so setProgress from a caller also
	 * repaints the swatch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		colorSwatch.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
