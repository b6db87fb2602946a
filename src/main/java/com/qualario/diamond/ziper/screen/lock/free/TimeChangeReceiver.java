package com.qualario.diamond.ziper.screen.lock.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Has no no-argument constructor, so it can only be registered in code with its views, as
 * LockScreenActivity does for TIME_TICK.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

	private TimeAndDateSetter timeAndDateSetter;

	public TimeChangeReceiver(TextView time, TextView date) {
		timeAndDateSetter = new TimeAndDateSetter(time, date);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			timeAndDateSetter.setTimeAndDate();
		}
	}
}
