/*
 * Shows a search screen with two panels, one for rentals and one for second-hand housing, and
 * opens SearchPageActivity for the chosen kind. onCreate sets up the back button and title, finds
 * both panels, then makes this activity their click listener; onClick fills an Intent with a title
 * and a houseTpye flag.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wj.jiashen.R;

public class ChooseHouseTypeActivity extends BaseActivity implements View.OnClickListener{


	private LinearLayout choose_zufang_search,choose_ershou_search;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choo_housetype);
		initBack();
		setTitle("搜索");
		initView();
		// Must run after initView, because both fields stay null until the views are found.
		setListenner();
	}

	public void initView()
	{
		choose_zufang_search = (LinearLayout) findViewById(R.id.choose_zufang_search);
		choose_ershou_search = (LinearLayout) findViewById(R.id.choose_ershou_search);
	}

	public void setListenner()
	{
		choose_zufang_search.setOnClickListener(this);
		choose_ershou_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.choose_zufang_search:
			Intent intenet = new Intent();
			intenet.putExtra("title", "搜索租房信息");
			// "0" marks rentals and "1" marks second-hand; the receiving screen must read the key
			// spelled exactly "houseTpye".
			intenet.putExtra("houseTpye", "0");
			intenet.setClass(ChooseHouseTypeActivity.this,SearchPageActivity.class);
			startActivity(intenet);
			break;

		case R.id.choose_ershou_search:
			Intent intenet1 = new Intent();
			intenet1.putExtra("title", "搜索二手房信息");
			intenet1.putExtra("houseTpye", "1");
			intenet1.setClass(ChooseHouseTypeActivity.this,SearchPageActivity.class);
			startActivity(intenet1);
			break;
		default:
			break;
		}
	}


}
