/*
 * Shows a fixed list of seven city names in a ListView. Each name is wrapped in a one-entry map so
 * that a SimpleAdapter can bind it to a row's text view; the activity registers itself as the item
 * click listener, but its handler is empty.
 */
package com.wj.jiashen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wj.jiashen.R;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 城市选择Activity
 */
public class OpenChooseAreaActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private TextView ItemText;
	private ListView areaListView;
	private String[] ItemTexts = new String[]
			{"北京", "上海", "天津", "深圳", "广州","武汉", "兰州" };

	private final static int REQUEST_CODE = 1;
    @Override  
    protected void onCreate(Bundle savedInstanceState) 
    {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_choosearea);  
        setTitle("城市选择");
		initBack();
        initView();
        setListenner();
    }

	public void initView() {
		areaListView = (ListView) findViewById(R.id.areaListView);
		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// One map per city, each under the key "ItemText", which the adapter below reads.
		for (int i = 0; i < ItemTexts.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemText", ItemTexts[i]);
			lstImageItem.add(map);
		}
		// The from/to arrays pair the "ItemText" key with R.id.ItemText in each row layout.
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.activity_choosearea_detail, new String[] { "ItemText" },
				new int[] { R.id.ItemText });
		areaListView.setAdapter(saImageItems);
		areaListView.setOnItemClickListener(this);
	}

	public void setListenner() {}

	@Override
	public void onClick(View v) {}

	/**
	 * Empty, so tapping a city changes nothing on screen and returns no result.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {}
}
