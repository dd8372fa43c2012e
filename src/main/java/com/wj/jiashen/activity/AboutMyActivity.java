/*
 * Shows a static about screen: the about layout, a back handler and a fixed title, with nothing
 * else.
 */
package com.wj.jiashen.activity;

import android.os.Bundle;

import com.wj.jiashen.R;

public class AboutMyActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_my);
		initBack();
		setTitle("关于家神APP");
	}
	
}
