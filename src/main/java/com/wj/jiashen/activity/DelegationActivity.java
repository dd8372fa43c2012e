/*
 * Online delegation screen with buttons that open the sell and rent delegation forms and a text
 * that places a phone call. onCreate sets up the back button and title, finds the three views,
 * then makes this activity their listener, and onClick routes each tap by view id.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wj.jiashen.R;

/**
 * 在线委托界面
 *
 */
public class DelegationActivity extends BaseActivity implements View.OnClickListener{

	private Button delegation_maifang_btn,delegation_zufang_btn;
	private TextView phone_delegation_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delegation);
		initBack();
		setTitle("在线委托");

		initView();
		// Must follow initView so the three fields are no longer null.
		setListenner();
	}

	public void initView()
	{
		delegation_maifang_btn = (Button) findViewById(R.id.delegation_maifang_btn);
		delegation_zufang_btn = (Button) findViewById(R.id.delegation_zufang_btn);
		phone_delegation_tv = (TextView) findViewById(R.id.phone_delegation_tv);
	}

	public void setListenner()
	{
		delegation_maifang_btn.setOnClickListener(this);
		delegation_zufang_btn.setOnClickListener(this);
		phone_delegation_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.delegation_maifang_btn:
			launch(DelegationErShouActivity.class);
			break;
		case R.id.delegation_zufang_btn:
			launch(DelegationZuFangActivity.class);
			break;
		case R.id.phone_delegation_tv:
			// ACTION_CALL dials at once without showing the dialer first, which requires the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
