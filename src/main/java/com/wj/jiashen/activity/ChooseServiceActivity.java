/*
 * Lists areas fetched from the server for a parent area code and level, and returns the tapped
 * area to the calling screen. onCreate reads title, parentAreaCode and areaLevel from the
 * launching Intent and posts the last two to RegisteredController/getAreaList. On success,
 * resultServiceData turns each returned item into a list row and adds an item-click listener. That
 * listener hands back AREA_CODE and AREA_NAME with result code 5 or 6, then finishes, so callers
 * should start this screen for a result.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.wj.jiashen.R;
import com.wj.jiashen.entity.ChooseServiceInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * 选择服务界面
 *
 */
public class ChooseServiceActivity extends BaseActivity implements View.OnClickListener{


	private ListView areaListView;
	private String title,parentAreaCode,areaLevel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosearea);
		initBack();
		
		Intent intent = getIntent();
		if (intent != null) {
			// Callers must put all three extras; getExtras() returns null when the Intent carries
			// none.
			title = intent.getExtras().getString("title");
			parentAreaCode = intent.getExtras().getString("parentAreaCode");
			areaLevel = intent.getExtras().getString("areaLevel");
			requsetChooseService(parentAreaCode,areaLevel);
		}

		initView();
		// Title stays null when no Intent was delivered, since it is only read from the extras.
		setTitle(title);
	}

	public void initView()
	{
		areaListView = (ListView) findViewById(R.id.areaListView);
	}

	public void setListenner()
	{
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		default:
			break;
		}
	}
	
	
	/**
	 * 区域查询
	 */
	private void requsetChooseService(String parentAreaCode,String areaLevel) {
		// Resets the request parameters before the two keys are put, so values left from an
		// earlier request are not sent along.
		clearParams();
		getRequestParams().put("parentAreaCode", parentAreaCode);
		getRequestParams().put("areaLevel", areaLevel);
		getHttpXX().post(ChooseServiceActivity.this, getServerUrl() + "RegisteredController/getAreaList", getRequestParams(), new MyHttpResponseHandler<ChooseServiceInfo>() {

			@Override
			public void onFail(int resCode, Header[] header, byte[] responce,
					Throwable throwable) {
				try {
					// The progress dialog opened in onStart is closed on both the failure and the
					// success path.
					CommUtil.closeProgress();
					ToastUtil.showLong(ChooseServiceActivity.this, getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				CommUtil.showProgressDialog(ChooseServiceActivity.this,getString(R.string.send_request));
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSucc(int resCode, Header[] header,
					ChooseServiceInfo response) {
				CommUtil.closeProgress();
				// Only the code "0000" counts as success; any other code shows the server's
				// rspDesc, and a null response shows the generic failure text.
				if (response != null && "0000".equals(response.getRspCode())) {
					resultServiceData(response);
				} else {
					ToastUtil.showLong(ChooseServiceActivity.this,
							response != null ? response.getRspDesc() : getString(R.string.request_fail));
				}
			}
		});
	}


	private void resultServiceData(final ChooseServiceInfo response) {

		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// One row per returned item, showing only AREA_NAME; an empty list leaves the ListView
		// with no rows.
		for (int i = 0; i < response.getRspList().size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemText", response.getRspList().get(i).getAREA_NAME());
			lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this,
				lstImageItem,// 数据来源
				R.layout.activity_choosearea_detail,

				// 动态数组与ImageItem对应的子项
				new String[] { "ItemText" },

				// 列表项布局中的TextView ID
				new int[] { R.id.ItemText });

		// 添加并且显示
		areaListView.setAdapter(saImageItems);
		// 添加消息处理
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intenet = new Intent();
				// The clicked position indexes straight into getRspList, which works because rows
				// were built in the same order, one per item.
				intenet.putExtra("AREA_CODE", response.getRspList().get(position).getAREA_CODE());
				intenet.putExtra("AREA_NAME", response.getRspList().get(position).getAREA_NAME());
				// The caller tells the two uses apart by result code: a screen opened with the
				// title "选择区域" returns 5, any other title returns 6.
				if ("选择区域".equals(title)) {
					setResult(5, intenet);
				}else{
					setResult(6, intenet);
				}
				finish();
			}
		});
	}
	
	
	
}
