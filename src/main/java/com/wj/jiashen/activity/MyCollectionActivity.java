/*
 * Shows the logged-in customer's saved items: on create it posts the customer id stored at login,
 * and on a "0000" reply it fills the list with an adapter over the returned list. Tapping an item
 * opens one of two detail screens, chosen by item type, and passes along the item id and the
 * stored customer state.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wj.jiashen.R;
import com.wj.jiashen.adapter.MyCollectionAdapter;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.MyCollectionInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

/**
 * 我的收藏Activity
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

	private ListView my_collection_listview;
	
	private MyCollectionAdapter myCollectionAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection);
		initBack();
		setTitle("我的收藏");
		initView();
		setListenner();

		requestCustFavList();//我的收藏列表
	}

	public void initView() {
		my_collection_listview=(ListView)findViewById(R.id.my_collection_listview);
	}

	public void setListenner() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		}
	}
	
	/** 我的收藏列表 */
	private void requestCustFavList() {
		clearParams();
		// The id comes from the CUST_ID preference written at login; with no login it is read as
		// the empty string.
		getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
		getHttpXX().post(this, getServerUrl() + "ControllerOne/getCustFavList",getRequestParams(),
				new MyHttpResponseHandler<MyCollectionInfo>() {
			@Override
			public void onSucc(int resCode, Header[] header,
					final MyCollectionInfo response) {
				CommUtil.closeProgress();
				if (response != null && "0000".equals(response.getRspCode())) {
					// The list and its click handler are built only on success; other replies show
					// the server's message and leave the list empty.
					initCustFavList(response);
				} else if (response != null) {
					ToastUtil.showLong(MyCollectionActivity.this, response.getRspDesc());
				}
			}			
			@Override
			public void onStart() {
				super.onStart();
				CommUtil.showProgressDialog(MyCollectionActivity.this, getString(R.string.send_request));
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onFail(int resCode, Header[] header, byte[] response, Throwable throwable) {
				try {
						CommUtil.closeProgress();
						ToastUtil.showLong(MyCollectionActivity.this, getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**初始化相应 我的收藏列表*/
	private void initCustFavList(final MyCollectionInfo response){
		// The adapter and the click handler share response.getRspList(), so a clicked position
		// indexes the same element the row shows.
		myCollectionAdapter=new MyCollectionAdapter(this, response.getRspList());
		my_collection_listview.setAdapter(myCollectionAdapter);
		// Both preferences are read once when the list is built, not on each click.
		final String CUST_STATE=ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE", "");
		final String custId=ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", "");
		my_collection_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intenet = new Intent();
				intenet.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
				// The customer id is passed only when CUST_STATE is "0"; any other state,
				// including a missing one read as "", sends an empty custId.
				if(CUST_STATE.equals("0")){
					intenet.putExtra("custId", custId);
				}else{
					intenet.putExtra("custId", "");
				}
				intenet.putExtra("CUST_STATE", CUST_STATE);
				// ITEM_TYPE "0" opens ZuFangHouseDescActivity; every other value opens
				// ErShouHouseDescActivity.
				if(response.getRspList().get(position).getITEM_TYPE().equals("0")){
					intenet.setClass(MyCollectionActivity.this, ZuFangHouseDescActivity.class);
				}else{
					intenet.setClass(MyCollectionActivity.this, ErShouHouseDescActivity.class);
				}
				startActivity(intenet);			
			}
		});
		
	}
	
}
