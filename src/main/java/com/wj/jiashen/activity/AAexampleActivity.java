/*
 * A screen that sets its layout, back handler and title in onCreate and then calls initView and
 * setListenner, which are empty here; onClick matches no view ids. requestAD posts
 * fromSystem=ANDROID to RegisteredController/getPopuLarList on the server. It shows a progress
 * dialog from the handler's onStart until the reply or failure arrives, and a toast when the reply
 * has no success code or the request fails.
 */
package com.wj.jiashen.activity;

import android.os.Bundle;
import android.view.View;

import com.wj.jiashen.R;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

public class AAexampleActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specserv);
		initBack();
		setTitle("网络页面");
		initView();
		setListenner();
	}

	public void initView() {
		
	}

	public void setListenner() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
	
	/**
	 * 校验数据
	 * @return
	 */
	private Boolean validateData() {
		
		ToastUtil.showLong(this, "XXXX为空");
		return true;
	}
	
	/** 广告 */
	private void requestAD() {
		// Clears the shared request parameters first so values from an earlier request are not
		// sent again.
		clearParams();
		if (validateData()) {
			getRequestParams().put("fromSystem", "ANDROID");
			getHttpXX().post(this, getServerUrl()+"RegisteredController/getPopuLarList", 
				getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {
				@Override
				public void onSucc(int flag, Header[] arg0, ResBaseInfo response) {
					CommUtil.closeProgress();
					// "0000" is the success code; anything else shows the server's description, or
					// the generic failure text when there is no response.
					if (response != null && "0000".equals(response.getRspCode())) {
						
					}else {
						ToastUtil.showLong(AAexampleActivity.this,
								response != null ? response.getRspDesc() : getString(R.string.request_fail));
					}
				}
				
				@Override
				public void onStart() {
					super.onStart();
					CommUtil.showProgressDialog(AAexampleActivity.this, getString(R.string.send_request));
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onFail(int flag, Header[] arg0, byte[] arg1, Throwable arg2) {
					CommUtil.closeProgress();
					// Any exception raised while showing the failure toast is caught and printed.
					try {
						ToastUtil.showLong(AAexampleActivity.this, getString(R.string.request_fail));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
}
