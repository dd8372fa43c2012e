/*
 * Lists the listings whose community name matches a search. onCreate reads the title, house type
 * and village name extras and sets up the list view, then requestSearchList posts the type and
 * name. A "0000" response is handed to resultGetList, which binds the items through
 * MapHouseAdapter and wires each row to the rental or second-hand detail screen. Other outcomes
 * show a toast, and the progress dialog opened in onStart is closed on both success and failure.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wj.jiashen.R;
import com.wj.jiashen.adapter.MapHouseAdapter;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.MapHouseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

public class SearchResultListActivity extends BaseActivity implements View.OnClickListener {

	private ListView search_result_listview;
	private String title, houseTpye;
	private MapHouseAdapter mapHouseAdapter;
	private String villageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_resultlist);
		initBack();
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getExtras().getString("title");
			houseTpye = intent.getExtras().getString("houseTpye");
			villageName = intent.getExtras().getString("villageName");
		}
		// initView runs before requestSearchList, so the list view already exists when a response
		// is bound.
		initView();
		setTitle(title);
		setListenner();
		requestSearchList();
	}

	public void initView() {

		search_result_listview = (ListView) findViewById(R.id.search_result_listview);

	}

	public void setListenner() {

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		default:
			break;
		}

	}

	/**
	 * 处理搜索返回的响应
	 * 
	 * */
	private void resultGetList(final MapHouseInfo response) {
		// A new adapter is built from each successful response, replacing whatever the list showed
		// before.
		mapHouseAdapter = new MapHouseAdapter(this, response.getRspList());
		search_result_listview.setAdapter(mapHouseAdapter);

		// Login state and customer id are read once, here, and captured by the listener; a later
		// change is not seen until a new response is bound.
		final String CUST_STATE = ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE", "");// 是否登录，0为已登录
		final String custId = ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", "");
		search_result_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intenet = new Intent();
				// position indexes the same list given to the adapter, so row n opens the nth item
				// of getRspList.
				intenet.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
				// Example: when CUST_STATE is "0" the stored CUST_ID is passed on; for any other
				// value, including the "" default, custId is sent empty.
				if (CUST_STATE.equals("0")) {
					intenet.putExtra("custId", custId);
				} else {
					intenet.putExtra("custId", "");
				}
				intenet.putExtra("CUST_STATE", CUST_STATE);
				// An ITEM_TYPE of "0" goes to the rental detail screen; every other value goes to
				// the second-hand detail screen.
				if (response.getRspList().get(position).getITEM_TYPE().equals("0")) {
					intenet.setClass(SearchResultListActivity.this, ZuFangHouseDescActivity.class);
				} else {
					intenet.setClass(SearchResultListActivity.this, ErShouHouseDescActivity.class);
				}
				startActivity(intenet);
			}
		});

	}

	/**
	 * 请求搜索数据
	 * */
	private void requestSearchList() {
		// clearParams runs first so the parameter set holds only the two search keys put below.
		clearParams();
		// itemType is the "0" or "1" value set by SearchPageActivity, and communityName is the
		// text the user typed there.
		getRequestParams().put("itemType", houseTpye);
		getRequestParams().put("communityName", villageName);
		getHttpXX().post(this, getServerUrl() + "ControllerOne/findCommunityItemListByName", getRequestParams(),
				new MyHttpResponseHandler<MapHouseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header, MapHouseInfo response) {
						CommUtil.closeProgress();
						// A null response, or any code other than "0000", skips binding and shows
						// the server's description, or the generic failure text when the response
						// is null.
						if (response != null && "0000".equals(response.getRspCode())) {
							resultGetList(response);
						} else {
							ToastUtil.showLong(SearchResultListActivity.this,
									response != null ? response.getRspDesc() : getString(R.string.request_fail));
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(SearchResultListActivity.this, getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header, byte[] responce, Throwable throwable) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(SearchResultListActivity.this, getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
