/*
 * Static helpers: an inclusive random integer, and screen dimensions captured into shared static
 * fields that stay 0 until captureScreenSize runs.
 */
package com.android.collagephoto.other;

import android.app.Activity;
import android.util.DisplayMetrics;

//Device utilities

public class DeviceUtils {
	
	/**
	 * Both ends are inclusive: for 3 and 5, Math.random()*3 truncates to 0, 1 or 2, giving 3 to 5.
	 */
	public static int randomInt(final int min, final int max) {
		return min + (int) (Math.random() * ((max - min) + 1));
	}


	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
	public static int screenWidth, screenHeight;

	public static void captureScreenSize(Activity context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}

}
