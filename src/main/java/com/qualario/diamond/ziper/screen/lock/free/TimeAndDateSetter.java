/*
 * Fills a time view with 24-hour "HH:MM" text and a date view with text such as "Monday, 5
 * January", taken from the current calendar.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeAndDateSetter {

	private TextView tvTime, tvDate;
	private String days[] = { "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday" };
	private String months[] = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };

	public TimeAndDateSetter(TextView time, TextView date) {
		tvTime = time;
		tvDate = date;
	}

	public void setTimeAndDate() {

		// Does nothing unless both views were supplied.
		if (tvTime != null && tvDate != null) {
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// DAY_OF_WEEK counts from 1 for Sunday, so subtracting one lines it up with the array;
			// MONTH already starts at 0 for January.
			String day = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			int date = calendar.get(Calendar.DATE);
			String month = months[calendar.get(Calendar.MONTH)];

			String hourInText = "";
			// Appending the int 0 adds the character "0", so 9 hours and 5 minutes becomes
			// "09:05".
			if (hour < 10) {
				hourInText += 0;
			}
			hourInText += hour + ":";
			if (minute < 10) {
				hourInText += 0;
			}
			hourInText += minute;

			String dateInText = day + ", " + date + " " + month;
			tvTime.setText(hourInText);
			tvDate.setText(dateInText);
		}
	}
}
