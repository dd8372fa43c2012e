package com.wj.jiashen.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings and login state (CUST_ID, CUST_STATE, ...) kept as strings in one
 * SharedPreferences file, so they survive app restarts.
 */
public class ConfigurationData {
	private static final String SP_NAME = "jiashen_config";
	private static ConfigurationData instance;

	private ConfigurationData() {
	}

	public static synchronized ConfigurationData getInstance() {
		if (instance == null) {
			instance = new ConfigurationData();
		}
		return instance;
	}

	private SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public void saveSpDataString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	public String readSpDataString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}
}
