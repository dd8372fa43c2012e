/*
 * Runs both the login and the registration forms on one screen, with two radio buttons swapping
 * which panel is visible. Each form has an active button and an inactive placeholder; text
 * watchers swap them as fields fill or empty, and wire the active one to a request. Registration
 * first asks the server to text a code that this class generates, keeps that code once the send
 * succeeds, and compares it locally before posting the registration. A successful login saves the
 * returned customer fields to shared preferences and finishes with result code 1; the back button
 * finishes with RESULT_CANCELED.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.wj.jiashen.R;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.LoginInfo;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.LogTag;
import com.wj.jiashen.utils.TimeCount;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

/**
 * 登录注册Activity
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Exactly one of these two panels is visible at a time; the radio buttons and a successful
	 * registration switch them.
	 */
	private LinearLayout registered_ll, login_ll;
	private RadioButton registered_bt, login_bt;// 注册，登录

	private EditText telephone_num_et, login_password_et;// 手机号,密码
	/**
	 * get_code_tv is the clickable "get code" view and get_code_tv_1 its inactive counterpart;
	 * both are also handed to the countdown timer.
	 */
	private TextView get_code_tv, get_code_tv_1;// 获取验证码
	private EditText registered_num_et, put_password_et, confirm_password_et, identifying_code_et;// 注册手机号,密码，确定密码,验证码

	/** 验证码 */
	private String yanzhengmaStr;
	/**
	 * Null until the first code request finishes; each new request cancels the old timer before
	 * replacing it, and onDestroy cancels it so no ticks run after the screen is gone.
	 */
	private TimeCount time; // 验证码 计时器

	/**
	 * Each pair follows the same pattern: the plain name is the clickable confirm view, the _1
	 * variant the inactive one shown while its input field is empty.
	 */
	private TextView consent_land_tv, consent_land_tv_1, consent_registered_tv,
	consent_registered_tv_1;// 确定登录
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initBack();
		// Must run before any listener fires, since every view field stays null until it is looked
		// up here.
		initLogin();
		setTitle("登录");
	}

	/**
	 * Looks up every view and attaches three text watchers that share one pattern: show the active
	 * view and attach its request on any change, and fall back to the inactive view when the field
	 * becomes empty.
	 */
	public void initLogin() {
		registered_bt = (RadioButton) findViewById(R.id.radio0);
		registered_bt.setOnCheckedChangeListener(this);
		login_bt = (RadioButton) findViewById(R.id.radio1);
		login_bt.setOnCheckedChangeListener(this);
		registered_ll = (LinearLayout) findViewById(R.id.registered_ll);
		login_ll = (LinearLayout) findViewById(R.id.login_ll);
		telephone_num_et = (EditText) findViewById(R.id.telephone_num_et);
		login_password_et = (EditText) findViewById(R.id.login_password_et);
		consent_land_tv = (TextView) findViewById(R.id.consent_land_tv);
		consent_land_tv_1 = (TextView) findViewById(R.id.consent_land_tv_1);
		// 登录：密码
		login_password_et.addTextChangedListener(new TextWatcher() {
			// Runs after onTextChanged, so deleting the last character first shows the active view
			// there and is then reverted here because the length is 0.
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					consent_land_tv_1.setVisibility(View.VISIBLE);
					consent_land_tv.setVisibility(View.GONE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires on every edit, deletions included; emptiness is left to afterTextChanged.
				consent_land_tv_1.setVisibility(View.GONE);
				consent_land_tv.setVisibility(View.VISIBLE);
				// A new listener replaces the previous one on each keystroke, so only one login
				// request is attached at a time.
				consent_land_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestLogin(); // 登录
					}
				});
			}
		});

		registered_num_et = (EditText) findViewById(R.id.registered_num_et);
		put_password_et = (EditText) findViewById(R.id.put_password_et);
		confirm_password_et = (EditText) findViewById(R.id.confirm_password_et);
		identifying_code_et = (EditText) findViewById(R.id.identifying_code_et);
		get_code_tv = (TextView) findViewById(R.id.get_code_tv);
		get_code_tv_1 = (TextView) findViewById(R.id.get_code_tv_1);
		consent_registered_tv = (TextView) findViewById(R.id.consent_registered_tv);
		consent_registered_tv_1 = (TextView) findViewById(R.id.consent_registered_tv_1);
		// 注册：获取验证码
		registered_num_et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					get_code_tv_1.setVisibility(View.VISIBLE);
					get_code_tv.setVisibility(View.GONE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				get_code_tv_1.setVisibility(View.GONE);
				get_code_tv.setVisibility(View.VISIBLE);
				get_code_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestYZCode();// 发送验证码
					}
				});
			}
		});

		// 注册：验证码 确定
		identifying_code_et.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					consent_registered_tv_1.setVisibility(View.VISIBLE);
					consent_registered_tv.setVisibility(View.GONE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				consent_registered_tv_1.setVisibility(View.GONE);
				consent_registered_tv.setVisibility(View.VISIBLE);
				consent_registered_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestRegistered(); // 注册
					}
				});
			}
		});
	}

	/**
	 * 注册登陆两种模式
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the isChecked == true callback acts; the matching unchecked callback from the other
		// button is ignored, so each toggle swaps the panels once.
		switch (buttonView.getId()) {
		case R.id.radio0: // 注册
			if (isChecked) {
				registered_ll.setVisibility(View.VISIBLE);
				login_ll.setVisibility(View.GONE);
			}
			break;
		case R.id.radio1: // 登录
			if (isChecked) {
				registered_ll.setVisibility(View.GONE);
				login_ll.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code_tv:
			requestYZCode();// 发送验证码
			break;
		// Back reports RESULT_CANCELED, as opposed to result code 1 after a successful login.
		case R.id.btn_topBar_back: // 回退Intent
			Intent intenet = new Intent();
			setResult(RESULT_CANCELED, intenet);
			finish();
		break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (time != null) {
			time.cancel();
		}
	}

	/** 验证数据合法性 */
	private Boolean validateLoginData() {
		// 验证手机号
		if (!CommUtil.isMobileNum(telephone_num_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入正确手机号码！");
			return false;
		}
		// Checks run in order and return at the first failure, so only one toast is shown per
		// attempt.
		if (!CommUtil.isSixNumPassword(login_password_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入六位有效密码！");
			return false;
		}
		return true;
	}

	/**
	 * 获取验证码
	 */
	private void requestYZCode() {
		// getRequestParams() is used as one accumulating set, so clearing it first keeps keys from
		// an earlier login or registration out of this request.
		clearParams();
		if (!CommUtil.isMobileNum(registered_num_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入正确手机号码！");
		} else {
			// The code is generated here and embedded in the SMS text; it is copied into
			// yanzhengmaStr only on a "0000" response, so a failed send leaves any earlier code in
			// place.
			final String code = CommUtil.getYanZhengMa();
			getRequestParams().put("recvNum",
					registered_num_et.getText().toString());
			getRequestParams().put("smsType", "0");
			getRequestParams().put(
					"smsContent",
					"尊敬的客户您好，您的验证码是：" + code
							+ "，请在10分钟内进行填写提交。【家神】");
			getHttpXX().post(this, getServerUrl() + "ControllerOne/sendSms",
					getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {

						@Override
						public void onSucc(int resCode, Header[] header,
								ResBaseInfo response) {
							CommUtil.closeProgress();
							if (response != null
									&& "0000".equals(response.getRspCode())) {
								// From here on validateRegisteredData compares the typed code
								// against this value.
								yanzhengmaStr = code;
								ToastUtil.showLong(LoginActivity.this,
										response.getRspDesc());
							} else if (response != null) {
								ToastUtil.showLong(LoginActivity.this,
										response.getRspDesc());
							}
						}

						@Override
						public void onStart() {
							super.onStart();
							CommUtil.showProgressDialog(LoginActivity.this,
									getString(R.string.send_request));
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (time != null) {
								time.cancel();
							}
							// 60000 ms total with a 1000 ms tick gives 60 ticks; it is started in
							// onFinish rather than in the success branch, so the countdown does
							// not depend on the response code.
							time = new TimeCount(60000, 1000, get_code_tv_1,
									get_code_tv);
							time.start();
						}

						@Override
						public void onFail(int resCode, Header[] header,
								byte[] responce, Throwable throwable) {
							try {
								CommUtil.closeProgress();
								ToastUtil.showLong(LoginActivity.this,
										getString(R.string.request_fail));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/** 登陆请求 */
	private void requestLogin() {
		clearParams();
		// Validation comes first so that nothing is sent, and no progress dialog opens, for
		// invalid input.
		Boolean islegal = validateLoginData();
		if (islegal) {
			getRequestParams().put("serialNumber",
					telephone_num_et.getText().toString());
			getRequestParams().put("userPasswd",
					login_password_et.getText().toString());
			// The push registration id goes along as resCode, and operSys is fixed to "2" here and
			// in registration.
			getRequestParams().put("resCode",JPushInterface.getRegistrationID(this));
			getRequestParams().put("operSys", "2");
			getHttpXX().post(this, getServerUrl() + "ControllerOne/login",
					getRequestParams(), new MyHttpResponseHandler<LoginInfo>() {

						@Override
						public void onSucc(int resCode, Header[] header,
								LoginInfo response) {
							CommUtil.closeProgress();
							// Login accepts either "0000" or "00" as success, unlike the other
							// requests, which accept only "0000".
							if (response != null
									&& ("0000".equals(response.getRspCode()) || "00"
											.equals(response.getRspCode())
											)) {
								// These five keys are what other screens read back; for example,
								// MyCollectionActivity reads CUST_ID and CUST_STATE.
								ConfigurationData.getInstance()
										.saveSpDataString(LoginActivity.this,
												"CUST_ID",
												response.getCUST_ID());
								ConfigurationData.getInstance()
										.saveSpDataString(LoginActivity.this,
												"SERIAL_NUMBER",
												response.getSERIAL_NUMBER());
								ConfigurationData.getInstance()
										.saveSpDataString(LoginActivity.this,
												"CUST_STATE",
												response.getCUST_STATE());
								ConfigurationData.getInstance()
										.saveSpDataString(LoginActivity.this,
												"REG_DATE",
												response.getREG_DATE());
								ConfigurationData.getInstance()
										.saveSpDataString(LoginActivity.this,
												"CUST_TYPE",
												response.getCUST_TYPE());
								 Intent intenet = new Intent();
								 // Result code 1 tells the calling activity that the login
								 // succeeded.
								 setResult(1, intenet);
								finish();
							} else if (response != null) {
								ToastUtil.showLong(LoginActivity.this,
										response.getRspDesc());
							}
						}

						@Override
						public void onFail(int resCode, Header[] header,
								byte[] response, Throwable throwable) {
							try {
							CommUtil.closeProgress();
							ToastUtil.showLong(LoginActivity.this,
									getString(R.string.request_fail));
							LogTag.e(LoginActivity.this, throwable.toString());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onStart() {
							super.onStart();
							CommUtil.showProgressDialog(LoginActivity.this,
									getString(R.string.send_request));
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}
					});
		}
	}

	/**
	 * 判断注册信息是否合法
	 */
	private boolean validateRegisteredData() {
		// Order of checks: phone, both passwords, code format, password match, non-empty code,
		// then the code against the stored one.
		if (!CommUtil.isMobileNum(registered_num_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入正确手机号码！");
			return false;
		}
		if (!CommUtil.isSixNumPassword(put_password_et.getText().toString())
				|| !CommUtil.isSixNumPassword(confirm_password_et.getText()
						.toString())) {
			ToastUtil.showLong(this, "请输入六位有效密码！");
			return false;
		}
		// The code field goes through the same check as the passwords, so it must pass the
		// six-character rule.
		if (!CommUtil.isSixNumPassword(identifying_code_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入六位验证码！");
			return false;
		}
		if (!put_password_et.getText().toString()
				.equals(confirm_password_et.getText().toString())) {
			ToastUtil.showLong(this, "两次密码输入不一致！");
			return false;
		}
		if (identifying_code_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "验证码不能为空");
			return false;
		}
		// 尚未成功获取验证码时 yanzhengmaStr 为 null
		if (yanzhengmaStr == null || !yanzhengmaStr.equals(identifying_code_et.getText().toString()
				.trim())) {
			ToastUtil.showLong(this, "验证码不正确!");
			return false;
		}
		return true;
	}

	/** 注册请求 */
	private void requestRegistered() {
		clearParams();
		Boolean islegal = validateRegisteredData();
		if (islegal) {
			getRequestParams().put("serialNumber",
					registered_num_et.getText().toString());
			getRequestParams().put("passWord",
					put_password_et.getText().toString());
			// After validation this stored value equals what the user typed, so the server gets
			// the same code.
			getRequestParams().put("validateCode", yanzhengmaStr);
			getRequestParams().put("resCode",JPushInterface.getRegistrationID(this));
			getRequestParams().put("operSys", "2");
			getHttpXX().post(
					this,
					getServerUrl() + "RegisteredController/registered",
					getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {

						@Override
						public void onSucc(int resCode, Header[] header,
								ResBaseInfo response) {
							CommUtil.closeProgress();
							if (response != null
									&& "0000".equals(response.getRspCode())) {
								ToastUtil.showLong(LoginActivity.this,
										response.getRspDesc());
								// Shows the login panel so the new number can be used to log in
								// straight away.
								registered_ll.setVisibility(View.GONE);
								login_ll.setVisibility(View.VISIBLE);
							} else if (response != null) {
								ToastUtil.showLong(LoginActivity.this,
										response.getRspDesc());
							}
						}

						@Override
						public void onStart() {
							super.onStart();
							CommUtil.showProgressDialog(LoginActivity.this,
									getString(R.string.send_request));
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}

						@Override
						public void onFail(int resCode, Header[] header,
								byte[] response, Throwable throwable) {
							try {
							CommUtil.closeProgress();
							ToastUtil.showLong(LoginActivity.this,
									getString(R.string.request_fail));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}
	}
}
