package com.wj.jiashen.utils;

import android.util.Log;

public class LogTag {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * The tag is the simple class name of who (e.g. the calling activity).
	 */
	public static void e(Object who, String msg) {
		Log.e(who.getClass().getSimpleName(), msg);
	}
}
