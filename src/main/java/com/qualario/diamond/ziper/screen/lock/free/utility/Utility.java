/*
 * Holds static lookup tables that are read by index: zipper image frames for each theme,
 * background drawables, and colors for the date and time text.
 */
package com.qualario.diamond.ziper.screen.lock.free.utility;

import android.graphics.Color;

import com.qualario.diamond.ziper.screen.lock.free.R;

public class Utility {
	
	/**
	 * One row per theme, in the gallery's order: brown, then white.
	 */
	public static final int[][] IMAGE_UNZIP = {
			{R.drawable.brown_1,R.drawable.brown_2,R.drawable.brown_3,R.drawable.brown_4,
				R.drawable.brown_5,R.drawable.brown_6,R.drawable.brown_7, R.drawable.brown_8,
				R.drawable.brown_9, R.drawable.brown_10},
			{R.drawable.white_1,R.drawable.white_2,R.drawable.white_3,R.drawable.white_4,
				R.drawable.white_5,R.drawable.white_6,R.drawable.white_7, R.drawable.white_8,
				R.drawable.white_9, R.drawable.white_10},
		};
	/**
	 * Both entries name the same drawable, so index 0 and index 1 give the same background.
	 */
	public static final int[] image_backg = {
			 
			                                       R.drawable.black_back_ground,
			                                       R.drawable.black_back_ground, 
			                                       
	};
	
	/**
	 * Three entries, so the valid indexes run from 0 to 2.
	 */
	public static final int [] image_Date_color={
		 		 											Color.GREEN,
		 		 											Color.WHITE,
		 		 											Color.BLACK,
		 		 										   
		 };
	/**
	 * Same colors in the same order as image_Date_color, so one index gives matching date and time
	 * colors.
	 */
	public static final int [] image_time_color={
	 															Color.GREEN,
																Color.WHITE ,
																Color.BLACK,
														};

}
