package com.wj.jiashen.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Shows a long toast. A null text (e.g. a reply without rspDesc) shows an empty toast.
	 */
	public static void showLong(Context context, String text) {
		Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_LONG).show();
	}
}
