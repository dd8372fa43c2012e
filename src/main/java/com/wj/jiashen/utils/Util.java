/*
 * Holds one static helper that reads the screen width from display metrics.
 */
package com.wj.jiashen.utils;

import android.content.Context;

public class Util {

	/**
	 * Screen width in pixels.
	 */
	public static int getSceenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
