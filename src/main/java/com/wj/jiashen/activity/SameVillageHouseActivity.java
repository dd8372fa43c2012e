/*
 * Shows the listings that share one community. The community id arrives as the "commId" extra, and
 * initView posts it to the server. A "0000" response goes to resultSameVillageHouse, which fills
 * the list through MapHouseAdapter and makes each row open the rental or second-hand detail screen
 * with the item id and the stored login state. A progress dialog is opened in onStart and closed
 * in both onSucc and onFail.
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

public class SameVillageHouseActivity extends BaseActivity implements View.OnClickListener{
	private ListView samevillage_houselistview;
	private String commId;
	private MapHouseAdapter mapHouseAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_samevillage_houselist);
		initBack();
		setTitle("同小区房源");
		initView();
		setListenner();
	}
	public void initView() {
		Intent intent= getIntent();
		if(intent!=null){
			commId=intent.getExtras().getString("commId");
			// The request is sent only when an intent is present. The list view is looked up after
			// the request starts, so resultSameVillageHouse depends on samevillage_houselistview
			// being assigned by the time a response is handled.
			requestSameVillageHouse();
		}
		
		samevillage_houselistview=(ListView) findViewById(R.id.samevillage_houselistview);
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
	 * 请求同小区房源数据
	 * */
	private void requestSameVillageHouse() {
		// clearParams runs first so that the parameters from getRequestParams carry only the
		// communityId key for this post.
		clearParams();
		getRequestParams().put("communityId", commId);
		getHttpXX().post(this, getServerUrl() +"ControllerOne/getItemListOfCommunity", getRequestParams(),
				new MyHttpResponseHandler<MapHouseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header, MapHouseInfo response) {
						CommUtil.closeProgress();
						// A null response, or one with a code other than "0000", shows the
						// server's description, or the generic failure text when there is no
						// response at all.
						if (response != null && "0000".equals(response.getRspCode())) {
							resultSameVillageHouse(response);
						} else {
							ToastUtil.showLong(SameVillageHouseActivity.this,
									response != null ? response.getRspDesc() : getString(R.string.request_fail));
						}
					}
					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(SameVillageHouseActivity.this, getString(R.string.send_request));
					}
					@Override
					public void onFinish() {
						super.onFinish();
					}
					@Override
					public void onFail(int resCode, Header[] header,
							byte[] responce, Throwable throwable) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(SameVillageHouseActivity.this,getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	protected void resultSameVillageHouse(final MapHouseInfo response) {
		mapHouseAdapter =new MapHouseAdapter(this, response.getRspList());
		samevillage_houselistview.setAdapter(mapHouseAdapter);
		// Login state and customer id are read once, when results arrive, and captured by the
		// click listener; a change after this point is not seen by it.
		final String CUST_STATE=ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE", "");// 是否登录，0为已登录
		final String custId=ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", "");
		
		samevillage_houselistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intenet=new Intent();
				// position indexes the same list handed to the adapter, so tapping row n opens the
				// nth item of getRspList.
				intenet.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
				// Example: with CUST_STATE "1" the stored customer id is withheld and an empty
				// custId is sent instead.
				if(CUST_STATE.equals("0")){
					intenet.putExtra("custId", custId);
				}else{
					intenet.putExtra("custId", "");
				}
				intenet.putExtra("CUST_STATE", CUST_STATE);
				// An ITEM_TYPE of "0" opens the rental detail screen; every other value, such as
				// "1", opens the second-hand detail screen.
				if(response.getRspList().get(position).getITEM_TYPE().equals("0")){
					intenet.setClass(SameVillageHouseActivity.this, ZuFangHouseDescActivity.class);	
				}else{
					intenet.setClass(SameVillageHouseActivity.this, ErShouHouseDescActivity.class);
				}
				startActivity(intenet);
			}
		});
	
	}		
}
