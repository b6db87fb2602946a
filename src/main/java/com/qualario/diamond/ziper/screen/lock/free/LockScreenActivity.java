/*
 * Shows a full-screen lock with the time, date and battery level, which opens when a zipper image
 * is dragged down its middle. initializeComponents binds the views, colours and touch handling and
 * runs from both onCreate and onResume. onCreate then registers time-tick and battery receivers
 * and a call-state listener, and onDestroy removes them. Drag position picks one of ten zipper
 * frames, and reaching the last frame finishes the activity. Back, menu, search and several keys
 * are swallowed, and onPause relaunches the activity when another package's task leads.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualario.diamond.ziper.screen.lock.free.utility.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

@SuppressLint("NewApi")
public class LockScreenActivity extends Activity
{
	private InterstitialAd interstitial;
	/**
	 * Each flag is set once its receiver is registered in onCreate; onDestroy unregisters a
	 * receiver only when its flag is true.
	 */
	private boolean isTimeReceiverRegistered, isPowerReceiverRegistered;
	private TextView tvPower;
	private TextView tvTime;
	private TextView tvDate;
	private ImageView zipImageView,batteryImg;
	/**
	 * Size of the zipper view and the horizontal band from two fifths to three fifths of its width
	 * that a drag must stay inside; these are recomputed on every touch event.
	 */
	private int mScreenHeight, mScreenWidth, mStartWidthRange,
			mEndWidthRange;
	private SharedPreferences prefs;
	private TimeChangeReceiver timeChangeReceiver;
	private PowerChangeReceiver powerChangeReceiver;
	/**
	 * True only when the last press began in the top sixth of the zipper view and inside the band;
	 * move events do nothing while it is false.
	 */
	private boolean isDownFromStart = false;
	/**
	 * One more than the last frame shown by setImage, so 10 means frame 9 is on screen; ACTION_UP
	 * unlocks at 10 or more.
	 */
	private int frameNumber = 0;
	private MediaPlayer soundClick;
	private RelativeLayout main_background,timeLayout_background;
	/**
	 * Row index into Utility.IMAGE_UNZIP, and index of the default colour in
	 * Utility.image_Date_color.
	 */
	private int theme;
	private StateListener phoneStateListener;

	public void closeLockScreen()
	{
		setLockScreenHidden();

		finish();
	}


	

	public void initializeComponents()
	{
		// Runs again on each resume, so the player made before is released first.
		if (soundClick != null)
		{
			soundClick.release();
		}
         soundClick = MediaPlayer.create(this, R.raw.jeans_zipper_1);
		  
		/*SharedPreferences*/
		prefs = this.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
		
		tvPower = (TextView) findViewById(R.id.tv_power);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvDate = (TextView) findViewById(R.id.tv_date);
		
		
		batteryImg = (ImageView) findViewById(R.id.batteryImg);
		zipImageView = (ImageView) findViewById(R.id.zipImageView);
		main_background =(RelativeLayout) findViewById(R.id.main_background);
		timeLayout_background=(RelativeLayout) findViewById(R.id.timeLayout); 

		
	
	// set font
		
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
	
		tvTime.setTypeface(myTypeFace);
		tvDate.setTypeface(myTypeFace);
		
		/*Set color of Objects */
		
		theme = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
		
		// A saved colour takes precedence; otherwise the theme's default from
		// Utility.image_Date_color is used.
		tvTime.setTextColor(prefs.getInt(Constant.SETTING_TIME_COLOR_KEY, Utility.image_Date_color[theme]));
		tvDate.setTextColor(prefs.getInt(Constant.SETTING_DATE_COLOR_KEY,  Utility.image_Date_color[theme]));
		// The battery text reads the date colour key, so it always shows the same colour as the
		// date.
		tvPower.setTextColor(prefs.getInt(Constant.SETTING_DATE_COLOR_KEY,  Utility.image_Date_color[theme]));
		
		
		// Starts on frame 0 of the current theme's frame row.
		zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][0]);

		Handler imageHandler = new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][msg.arg1]);
				frameNumber = msg.arg1;
				return false;
			}
		});

		zipImageView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				// Example: a 500 px wide view gives a band from 200 to 300, because the integer
				// division by 5 happens before the multiplication.
				mStartWidthRange = (mScreenWidth / 5) * 2;
				mEndWidthRange = (mScreenWidth / 5) * 3;

				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						Log.e("event.getX()", "" + event.getX()
								+ "mStartWidthRange" + mStartWidthRange
								+ "mEndWidthRange" + mEndWidthRange);

						// With a height of 600, the press must land above y = 100 and inside the
						// band to arm the drag.
						if ((event.getY() < (mScreenHeight) / 6)
								&& (event.getX() > mStartWidthRange)
								&& (event.getX() < mEndWidthRange))
						{
							isDownFromStart = true;
						} else
						{
							isDownFromStart = false;
						}
						break;

					case MotionEvent.ACTION_UP:
						// frameNumber reaches 10 only after setImage(9). Otherwise the zipper
						// snaps back to frame 0, and setImage then leaves frameNumber at 1.
						if (frameNumber >= 10)
						{
							isDownFromStart = true;
							setLockScreenHidden();
						} else
						{
							frameNumber = 0;
							setImage(0);
						}
						break;

					case MotionEvent.ACTION_MOVE:
						if ((isDownFromStart)
								&& (event.getX() > mStartWidthRange)
								&& (event.getX() < mEndWidthRange)
								&& (isDownFromStart))
						{
							if (prefs.getBoolean(Constant.SETTING_SOUND_ON, true))
							{
								if (!soundClick.isPlaying())
								{
									soundClick.start();
								}
							}
							// The height is cut into tenths. With a height of 1000, y = 450 gives
							// 450 / 100 = 4, so frame 4 is shown. A y of 900 or more gives 9 or
							// higher and finishes the activity at once.
							int frameIndex = (int) (event.getY() / (mScreenHeight / 10));
							setImage(frameIndex);
							if (frameIndex >= 9)
							{
								finish();
							}
						}
						break;
				}
				// Every event is consumed, so the view keeps receiving the later move and up
				// events of the same gesture.
				return true;
			}
		});
	}

	/**
	 * Shows frame frameIndex of the current theme and stores frameIndex + 1 in frameNumber; values
	 * outside 0 to 9 match no case and change nothing.
	 */
	private void setImage(int frameIndex)
	{
		switch (frameIndex)
		{
			case 0:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][0]);
				frameNumber = 1;
				break;
			case 1:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][1]);
				frameNumber = 2;
				break;
			case 2:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][2]);
				frameNumber = 3;
				break;
			case 3:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][3]);
				frameNumber = 4;
				break;
			case 4:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][4]);
				frameNumber = 5;
				break;
			case 5:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][5]);
				frameNumber = 6;
				break;
			case 6:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][6]);
				frameNumber = 7;
				break;
			case 7:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][7]);
				frameNumber = 8;
				break;
			case 8:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][8]);
				frameNumber = 9;
				break;
			case 9:
				zipImageView.setBackgroundResource(Utility.IMAGE_UNZIP[theme][9]);
				frameNumber = 10;
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.activity_lock_screen);
		
	    // Look up the AdView as a resource and load a request.
	    AdView adView = (AdView)this.findViewById(R.id.adView); 
		   // Create an ad request. Check logcat output for the hashed device ID to
		      // get test ads on a physical device.
		      AdRequest adRequest = new AdRequest.Builder()
		          .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		          .addTestDevice("TEST_DEVICE_ID")
		          .build();
		    adView.loadAd(adRequest);

		    // Create the interstitial.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		    // Begin loading your interstitial.
		    interstitial.loadAd(adRequest);
		    // Set the ad listener.
		    interstitial.setAdListener(new AdListener() {
		      @Override
		      public void onAdLoaded() {
		         
		      }
		    });
		
	
		// Binds tvTime, tvDate, tvPower and batteryImg, so it must run before the receivers below
		// are built with those views.
		initializeComponents();

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		registerReceiver(timeChangeReceiver, filter);
		isTimeReceiverRegistered = true;
		// Fills in the time now, because ACTION_TIME_TICK arrives only when the minute changes.
		new TimeAndDateSetter(tvTime, tvDate).setTimeAndDate();

		 phoneStateListener = new StateListener();
		  // Call-state changes go to StateListener, which closes the lock screen when a call goes
		  // off hook.
		  TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

		IntentFilter batteryfilter = new IntentFilter();
		batteryfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering for it also delivers the
		// current battery state right away.
		registerReceiver(powerChangeReceiver, batteryfilter);
		isPowerReceiverRegistered = true;
	}

	// Invoke displayInterstitial() when you are ready to display an interstitial.
	  public void displayInterstitial() {
	   if (interstitial.isLoaded()) {
	      interstitial.show();
	   }
	 }
	  
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops a clip that is still playing before releasing the player, which cannot be used
		// after release.
		if (soundClick.isPlaying())
		{
			soundClick.stop();
		}
		soundClick.release();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		if (isTimeReceiverRegistered)
		{
			unregisterReceiver(timeChangeReceiver);
		}
		if (isPowerReceiverRegistered)
		{
			unregisterReceiver(powerChangeReceiver);
		}
	}

	public boolean isApplicationSentToBackground(final Context context)
	{
		try
		{
			ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
			// getRunningTasks(1) returns at most the most recent task, and the package of its base
			// activity is compared with this app's package. An empty list or any exception gives
			// false.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty())
			{
				ComponentName topActivity = tasks.get(0).baseActivity;

				if (!topActivity.getPackageName().equals(context.getPackageName()))
				{
					return true;
				}
			}
		} catch (Exception e)
		{
			e.toString();
		}
		return false;
	}

	@Override
	public void onPause()
	{
		// When another package's task leads, this instance finishes and a new one starts without
		// animation, which puts the lock screen back on top.
		if(isApplicationSentToBackground(this)) {
		    // Another app came to the front: bring the lock screen back


			finish();
			Intent intent = new Intent(getApplicationContext(),
						LockScreenActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
                                }
				super.onPause();

         }

	
	@Override
	protected void onResume()
	{
		// Runs again on each resume so that changed theme, colour and sound settings take effect.
		initializeComponents();
		super.onResume();
		
	
	}

	public void setLockScreenHidden()
	{
		Toast.makeText(getApplicationContext(), "Screen Unlock", Toast.LENGTH_LONG).show();
		finish();	
	}

	/* blocking key
	 * 
	 */
	
	
	 @Override
	    public boolean dispatchKeyEvent(KeyEvent event) {
	       
	        // Returning true marks power, volume and home key events as handled; every other key
	        // returns false.
	        return ((event.getKeyCode() == KeyEvent.KEYCODE_POWER)|| 
	        		(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
	        		|| (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
	        		|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) 
	        		|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) 
	        		||(event.getKeyCode() == KeyEvent.KEYCODE_HOME)); 

	    }
	 
	

	
	    /* block back button */
	 
	    @Override
		public void onBackPressed() {}
	 
	    /* disable menu */
	    
	    @Override
		public boolean onMenuOpened(int featureId, Menu menu) {
            return false;
	    }
	 
	    /* disable search btn*/
	    @Override
	    public boolean onSearchRequested() {
	        return false;
	    }
	 
	@Override
	protected void onStop(){
	      
	      super.onStop();
	     
	}

	// for phone calls
	class StateListener extends PhoneStateListener{
        
	    @Override
	    public void onCallStateChanged(int state,String incomingNumber){
	        super.onCallStateChanged(state, incomingNumber);

	        // Only CALL_STATE_OFFHOOK does anything: it finishes the lock screen so an active call
	        // is not covered. The idle and ringing states leave the lock screen open.
	        switch(state){

	             case TelephonyManager.CALL_STATE_IDLE:
	             break;
	             case TelephonyManager.CALL_STATE_OFFHOOK: 
	                   System.out.println("call Activity off hook");
	                  finish();
	                  break;
	             case TelephonyManager.CALL_STATE_RINGING:
	                 break;
	             default:
	            	 break; 
	    }
	 }
	}
	
}
