/*
 * Shows the battery charge on the lock screen. On each battery change broadcast it writes the
 * percentage into the given text view and sets one of ten battery images to match the level.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

	public class PowerChangeReceiver extends BroadcastReceiver
	{
		
		
		private TextView tvPower;
		private ImageView imageView;
		/**
		 * Ten images, one for each tens band of the charge level.
		 */
		private int imageArray[] = { R.drawable.bet_1, R.drawable.bet_2, R.drawable.bet_3, R.drawable.bet_4, R.drawable.bet_5, R.drawable.bet_6,
				R.drawable.bet_7, R.drawable.bet_8, R.drawable.bet_9, R.drawable.bet_10 };
		
		public PowerChangeReceiver(TextView power,ImageView iv)
		{
			tvPower = power;
			imageView = iv;
		}
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
			{
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
				tvPower.setText(level+"%");
				
				
				try{
			// Example: level 57 gives 57/10-1 = 4, which is bet_5, and level 100 gives 9, which is
			// bet_10; a level of 0 skips the branch and leaves the previous image.
			int imageIndex = level/10;
				if(level>0){
					// one battery image per 10%, levels below 10% use the first
					imageIndex = level/10-1;
					if(imageIndex==-1) imageIndex++;
					imageView.setBackgroundResource(imageArray[imageIndex]);}
				}catch(Exception e){
					
				}
			}
		}
	
	}
