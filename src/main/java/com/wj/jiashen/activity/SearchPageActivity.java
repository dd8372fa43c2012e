/*
 * Collects a community name and forwards it to SearchResultListActivity together with the house
 * type chosen by the caller. The "title" and "houseTpye" extras are read in onCreate before
 * initView, and the title becomes this screen's header.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wj.jiashen.R;
import com.wj.jiashen.utils.ToastUtil;

public class SearchPageActivity extends BaseActivity implements View.OnClickListener {

	private Button clear_villagename_bt;
	private EditText put_villagename_et;
	private TextView search_villagename_tv;
	private String title,houseTpye;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_page);
		initBack();
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getExtras().getString("title");
			houseTpye = intent.getExtras().getString("houseTpye");
		}
		initView();
		setTitle(title);
		setListenner();
	}

	public void initView() {
		put_villagename_et = (EditText) findViewById(R.id.put_villagename_et);
		clear_villagename_bt = (Button) findViewById(R.id.clear_villagename_bt);
		search_villagename_tv = (TextView) findViewById(R.id.search_villagename_tv);
	}

	public void setListenner() {
		clear_villagename_bt.setOnClickListener(this);
		search_villagename_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.clear_villagename_bt:
			// Clearing only empties the text field; the house type and title stay as they were.
			put_villagename_et.setText("");
			break;
		case R.id.search_villagename_tv:
			// Only an exactly empty field is rejected. Text made of spaces passes and is sent as
			// the community name.
			if(put_villagename_et.getText().toString().equals("")){
				ToastUtil.showLong(SearchPageActivity.this, "请输入小区名称！");
			}else{
				Intent intenet=new Intent();
				// 下一个界面房源列表的标题
				if (houseTpye.equals("0")) {
					intenet.putExtra("title", "租房列表");
					intenet.putExtra("houseTpye", "0");
				} else {
					intenet.putExtra("title", "二手房列表");
					intenet.putExtra("houseTpye", "1");
				}
				intenet.putExtra("villageName", put_villagename_et.getText().toString());
				intenet.setClass(SearchPageActivity.this, SearchResultListActivity.class);
				startActivity(intenet);
			}
			break;

		default:
			break;
		}
	}
}
