/*
 * Holds the name of the shared-preferences file and the keys for the colour, sound, service-status
 * and theme values that the receiver, adapter and lock-screen activity read from that file.
 */
package com.qualario.diamond.ziper.screen.lock.free;

public class Constant
{
	public static String SETTING_PREFERENCE = "settingPreference";
	
	public static String SETTING_TIME_COLOR_KEY = "settingTimeColor";
	public static String SETTING_DATE_COLOR_KEY = "settingDateColor";
	public static String SETTING_SOUND_ON = "settingSound";
	public static String SETTING_LOCKSCREEN_SERVICE_STATUS = "LOCKSCREEN_SERVICE_STATUS";
	public static String SETTING_LOCKSCREEN_THEME = "LOCKSCREEN_Theme";

}
