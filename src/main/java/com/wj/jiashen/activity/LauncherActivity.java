package com.wj.jiashen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * App entry: opens MainActivity on its first tab and closes itself.
 */
public class LauncherActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("Toolbar_Flag", "0");
		startActivity(intent);
		finish();
	}
}
