/*
 * Sends a cancellation request for one viewing appointment, identified by the "progId" extra, with
 * a reason chosen from three radio buttons. The radio group listener keeps remark in step with the
 * checked button, and the submit button posts progId, remark, subTime and modifyTag to the server.
 * On a "0000" response the activity returns result code 1 to its caller and closes; otherwise it
 * stays open and shows a toast.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wj.jiashen.R;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

public class SeeHouseAgendaCancelActivity extends BaseActivity implements View.OnClickListener{
	private Button submit_cancel_bt;
	private String progId;
	private RadioButton remark_rbtn1;
	private RadioButton remark_rbtn2;
	private RadioButton remark_rbtn3;
	private RadioGroup remark_group;
	/**
	 * Starts as the first option's text, so a submit made without touching the radio group sends
	 * the first reason.
	 */
	private String remark="我已找到房子";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seehouse_agenda_cancel);
		initBack();
		setTitle("日程取消");
		initView();
		setListenner();
	}

	public void initView() {
		Intent intent = getIntent();
		if (intent != null) {
			progId = intent.getExtras().getString("progId");
		}
		submit_cancel_bt = (Button) findViewById(R.id.submit_cancel_bt);
		remark_group = (RadioGroup) findViewById(R.id.remark_group);
		remark_rbtn1 = (RadioButton) findViewById(R.id.remark_rbtn1);
		remark_rbtn2 = (RadioButton) findViewById(R.id.remark_rbtn2);
		remark_rbtn3 = (RadioButton) findViewById(R.id.remark_rbtn3);

		remark_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {

				// A checked id that matches none of the three buttons leaves remark at its
				// previous value.
				if (checkedId == remark_rbtn1.getId()) {
					remark = "我已找到房子";
				} else if (checkedId == remark_rbtn2.getId()) {
					remark = "我不找了";
				} else if (checkedId == remark_rbtn3.getId()) {
					remark = "其他";
				}
			}
		});

	}

	public void setListenner() {
		submit_cancel_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.submit_cancel_bt:
			requestCancelSeehouse();
			break;

		default:
			break;
		}
	}

	/**
	 * 申请取消看房日程
	 * */
	private void requestCancelSeehouse() {

		clearParams();
		getRequestParams().put("progId", progId);
		getRequestParams().put("remark", remark);
		// subTime is always sent as an empty string from this screen.
		getRequestParams().put("subTime", "");
		getRequestParams().put("modifyTag", "1"); // 1 申请取消

		getHttpXX().post(this, getServerUrl() + "RegisteredController/modifyProgDesc", getRequestParams(),
				new MyHttpResponseHandler<ResBaseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header, ResBaseInfo response) {
						CommUtil.closeProgress();
						if (response != null && "0000".equals(response.getRspCode())) {
							ToastUtil.showLong(SeeHouseAgendaCancelActivity.this, response.getRspDesc());
							Intent intenet = new Intent();
							// setResult must run before finish so that code 1 reaches the caller;
							// a failed or rejected request never sets a result.
							setResult(1, intenet);
							finish();
						} else {
							// On a rejection the screen stays open, so the user can pick another
							// reason and submit again.
							ToastUtil.showLong(SeeHouseAgendaCancelActivity.this,
									response != null ? response.getRspDesc() : getString(R.string.request_fail));
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(SeeHouseAgendaCancelActivity.this, getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header, byte[] responce, Throwable throwable) {
						// Closing the dialog sits inside the try here, so an exception from either
						// call is caught and printed instead of leaving the callback.
						try {
							CommUtil.closeProgress();
							ToastUtil.showLong(SeeHouseAgendaCancelActivity.this, getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
