// Stand-in for the JPush client's JPushInterface (not the real SDK): no push service runs. It keeps
// whether push is stopped and gives one registration id per install, made at random on first use and
// kept in the app's SharedPreferences file "jpush_stub".
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
	private static final String PREFS = "jpush_stub";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private static boolean pushStopped;

	private JPushInterface() {
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	public static String getRegistrationID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}
}
