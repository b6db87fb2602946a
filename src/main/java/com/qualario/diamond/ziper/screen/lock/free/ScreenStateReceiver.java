/*
 * Opens the lock screen activity when the screen turns off or the device finishes booting, and
 * records the latest screen state in a static flag.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {

	/**
	 * Static, so other classes can read the last screen state without holding this receiver; it
	 * starts as true.
	 */
	public static boolean wasScreenOn = true;
	
	 @Override
	    public void onReceive(Context context, Intent intent) {
		 // Opening the lock screen when the screen goes off means it is already showing when the
		 // user turns the screen back on.
		 if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
	            wasScreenOn = false;
	            Intent lockScreenIntent=new Intent(context,LockScreenActivity.class);
				// NEW_TASK is required because the receiver's context is not an activity.
				lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockScreenIntent);
	            
	        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
	            wasScreenOn = true;
	            Intent lockScreenIntent=new Intent(context,LockScreenActivity.class);
				lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            
	        }
	        else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
	        {
	        	Intent lockScreenIntent=new Intent(context,LockScreenActivity.class);
				lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockScreenIntent);

	        }
	}

}
