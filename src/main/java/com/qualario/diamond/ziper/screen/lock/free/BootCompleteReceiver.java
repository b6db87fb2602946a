/*
 * Starts LockScreenService when a broadcast arrives, but only if the saved lock-screen service
 * status flag is true; a missing flag reads as false, so nothing starts until that flag has been
 * written.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver
{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		
		// StartService on boot complete if (Lock-Screen-Service-Status is TRUE)
		
		SharedPreferences prefs = context.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
		boolean service_status = prefs.getBoolean(Constant.SETTING_LOCKSCREEN_SERVICE_STATUS, false);
		
		//Start background Service
		if (service_status)
		{
			Intent i = new Intent(context, LockScreenService.class);
			context.startService(i);
		}
			
	}
	
}
