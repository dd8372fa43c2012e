/*
 * Loads the URL passed in the "url" extra into a WebView with JavaScript enabled; the default
 * WebViewClient keeps link navigation inside the view.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wj.jiashen.R;

public class JumpWebPageActivity extends BaseActivity {

	private WebView webpage_web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);
		initBack();
		setTitle("网络页面");
		initView();
	}

	public void initView() {
		Intent intent = getIntent();
		webpage_web = (WebView) findViewById(R.id.webpage_web);
		webpage_web.loadUrl(intent.getStringExtra("url"));
		webpage_web.setWebViewClient(new WebViewClient());
		webpage_web.getSettings().setJavaScriptEnabled(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first and falls through to the normal back behaviour
		// only when there is no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webpage_web.canGoBack()) {
			webpage_web.goBack();
			return true;

		}
		return super.onKeyDown(keyCode, event);

	}
}
