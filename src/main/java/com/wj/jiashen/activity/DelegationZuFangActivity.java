/*
 * Runs the online rent-out delegation form: it gathers property and contact details, sends an SMS
 * verification code, and posts the form to the server. The room spinner decides which hall and
 * bathroom choices are offered, and the hall spinner's listener rebuilds the bathroom spinner, so
 * the three spinners change as a chain. Text watchers swap a pair of views for the code button and
 * another pair for the submit button, depending on whether their field is empty. A submit goes out
 * only after validateData passes, and that needs the code kept by a successful SMS send.
 */
package com.wj.jiashen.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wj.jiashen.R;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.TimeCount;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

public class DelegationZuFangActivity extends BaseActivity implements
		View.OnClickListener {

	private Spinner shi_spinner, ting_spinner, wei_spinner;
	private ArrayAdapter shiAdapter, tingAdapter, weiAdapter;
	private TextView delegation_zufang_submit;
	private TextView delegation_zufang_submit_1;
	private TextView yz_code_tv, yz_code_tv_1;
	private RadioGroup ren_type_rbtnGroup, sex_rbtnGroup;
	private RadioButton rental_type_rbtn, renjoint_type_rbtn, on_city_rbtn,
			sex_man_rbtn, sex_woman_rbtn;
	private String spTag;
	// 联系电话
	private String contactPhone;
	// 价格
	private String price;
	// 房型编号
	private String roomCombo;
	protected String itemType = "0";
	// 地址
	private String address;
	private String custName;
	private TimeCount time;
	private EditText village_name_et, unit_num_et, room_num_et, area_et,
			price_et, cust_name_et, contactphone_et;
	private EditText yanzhengma_et;
	private String yanzhengmaStr;
	// 房源面积
	private String area;
	// 城市编号
	private String cityCode;
	// 出租方式，02代表整租，01代表合租
	private String formal;
	// 客户性别，M代表男，F代表女
	private String sex;

	/**
	 * Fixed hall and bathroom choice lists; the room listener points tingStrings and weiStrings at
	 * one of them, and the next spinner rebuild shows it.
	 */
	String[] tingStrings1 = { "一厅" };
	String[] tingStrings2 = { "一厅", "两厅" };
	String[] tingStrings3 = { "两厅" };
	String[] tingStrings4 = { "三厅" };
	/**
	 * Both working lists start as a single placeholder, so before a room is chosen each spinner
	 * offers only "- 厅" or "- 卫".
	 */
	String[] tingStrings = { "- 厅" };
	String[] weiStrings1 = { "一卫" };
	String[] weiStrings2 = { "一卫", "两卫" };
	String[] weiStrings3 = { "两卫", "三卫" };
	String[] weiStrings4 = { "三卫" };
	String[] weiStrings = { "- 卫" };

	/**
	 * Defaults sent when the user never changes the radio groups; cityCode is set only here.
	 */
	public DelegationZuFangActivity() {
		cityCode = "0931";
		sex = "M";
		formal = "02";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delegation_zufang);
		initBack();
		setTitle("在线委托出租");
		initView();
		setListenner();
	}

	@SuppressWarnings("unchecked")
	public void initView() {
		shi_spinner = (Spinner) findViewById(R.id.shi_spinner);
		ting_spinner = (Spinner) findViewById(R.id.ting_spinner);
		wei_spinner = (Spinner) findViewById(R.id.wei_spinner);
		delegation_zufang_submit = (TextView) findViewById(R.id.delegation_zufang_submit);
		delegation_zufang_submit_1 = (TextView) findViewById(R.id.delegation_zufang_submit_1);
		ren_type_rbtnGroup = (RadioGroup) findViewById(R.id.ren_type_rbtnGroup);
		sex_rbtnGroup = (RadioGroup) findViewById(R.id.sex_rbtnGroup);
		rental_type_rbtn = (RadioButton) findViewById(R.id.rental_type_rbtn);
		renjoint_type_rbtn = (RadioButton) findViewById(R.id.renjoint_type_rbtn);
		on_city_rbtn = (RadioButton) findViewById(R.id.on_city_rbtn);
		sex_man_rbtn = (RadioButton) findViewById(R.id.sex_man_rbtn);
		sex_woman_rbtn = (RadioButton) findViewById(R.id.sex_woman_rbtn);
		village_name_et = (EditText) findViewById(R.id.village_name_et);
		unit_num_et = (EditText) findViewById(R.id.unit_num_et);
		room_num_et = (EditText) findViewById(R.id.room_num_et);
		area_et = (EditText) findViewById(R.id.area_et);
		price_et = (EditText) findViewById(R.id.price_et);
		cust_name_et = (EditText) findViewById(R.id.cust_name_et);
		contactphone_et = (EditText) findViewById(R.id.contactphone_et);
		yz_code_tv = (TextView) findViewById(R.id.yz_code_tv);
		yz_code_tv_1 = (TextView) findViewById(R.id.yz_code_tv_1);
		// Any edit shows yz_code_tv, the only code view given a click listener in this class, and
		// hides yz_code_tv_1.
		contactphone_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				yz_code_tv_1.setVisibility(View.GONE);
				yz_code_tv.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// afterTextChanged runs after onTextChanged, so when the field ends up empty this
				// undoes the swap just made and the clickable view is hidden again.
				if (arg0.length() == 0) {
					yz_code_tv_1.setVisibility(View.VISIBLE);
					yz_code_tv.setVisibility(View.GONE);
				}
			}
		});
		yanzhengma_et = (EditText) findViewById(R.id.yanzhengma_et);
		// Same swap pattern for the submit pair: delegation_zufang_submit, the one with a click
		// listener, shows only while the code field has text.
		yanzhengma_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				delegation_zufang_submit_1.setVisibility(View.GONE);
				delegation_zufang_submit.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() == 0) {
					delegation_zufang_submit_1.setVisibility(View.VISIBLE);
					delegation_zufang_submit.setVisibility(View.GONE);
				}
			}
		});

		shiAdapter = ArrayAdapter.createFromResource(this,
				R.array.shi_spinner_array,
				android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears 选择出现时使用的布局
		shiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner 设置适配器
		shi_spinner.setAdapter(shiAdapter);
		// Each room position picks a hall and bathroom list; for example position 3 gives
		// tingStrings3 (两厅) and weiStrings2 (一卫, 两卫).
		shi_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				switch (position) {
				case 1:
					tingStrings = tingStrings2;
					weiStrings = weiStrings1;
					break;
				case 2:
					tingStrings = tingStrings2;
					weiStrings = weiStrings2;
					break;
				case 3:
					tingStrings = tingStrings3;
					weiStrings = weiStrings2;
					break;
				case 4:
					tingStrings = tingStrings3;
					weiStrings = weiStrings3;
					break;
				case 5:
					tingStrings = tingStrings4;
					weiStrings = weiStrings4;
					break;

				// Covers position 0 and any position above 5, putting both lists back to their
				// placeholders.
				default:
					// 未选室时厅、卫也回到未选
					tingStrings = new String[] { "- 厅" };
					weiStrings = new String[] { "- 卫" };
					break;
				}
				// Only the hall spinner is rebuilt here; the bathroom spinner follows when the
				// hall listener runs.
				initTingSpinner();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		ren_type_rbtnGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int checkedId) {
						// Any other checked id leaves formal as it was.
						if (checkedId == rental_type_rbtn.getId()) {
							formal = "02";
						} else if (checkedId == renjoint_type_rbtn.getId()) {
							formal = "01";
						}
					}
				});
		sex_rbtnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
				// Any other checked id leaves sex at its previous value.
				if (checkedId == sex_man_rbtn.getId()) {
					sex = "M";
				} else if (checkedId == sex_woman_rbtn.getId()) {
					sex = "F";
				}
			}
		});

		initTingSpinner();
		initWeiSpinner();
	}

	/**
	 * Builds a fresh adapter on each call because tingStrings is replaced as a whole array, not
	 * edited, and the old adapter still holds the previous array.
	 */
	public void initTingSpinner() {
		tingAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
				tingStrings);
		tingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ting_spinner.setAdapter(tingAdapter);
		ting_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 两室一厅只有一卫
				if (shi_spinner.getSelectedItemPosition() == 2) {
					// For two rooms the hall list is 一厅, 两厅: hall position 0 gives weiStrings1
					// (一卫), position 1 gives weiStrings2 (一卫, 两卫).
					weiStrings = position == 0 ? weiStrings1 : weiStrings2;
				}
				// Rebuilt on every hall selection, even when weiStrings did not change, so the
				// bathroom spinner goes back to its first item.
				initWeiSpinner();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * The listener does nothing; the chosen bathroom is read later through getSelectedItem in
	 * validateData and requetZufangSubmit.
	 */
	public void initWeiSpinner() {
		weiAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
				weiStrings);
		weiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wei_spinner.setAdapter(weiAdapter);
		wei_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Only delegation_zufang_submit and yz_code_tv are wired here; their _1 partners get no
	 * listener in this class.
	 */
	public void setListenner() {
		delegation_zufang_submit.setOnClickListener(this);
		yz_code_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.yz_code_tv:
			requestYZCode();
			break;
		case R.id.delegation_zufang_submit:
			requetZufangSubmit();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in form order and the first failure shows its toast and returns false, so only
	 * one message appears per attempt. The phone check uses the untrimmed text, unlike the other
	 * fields.
	 */
	private Boolean validateData() {
		if (village_name_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "小区名称不能为空");
			return false;
		} else if (unit_num_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "楼栋号/单元号不能为空");
			return false;
		} else if (room_num_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "室号不能为空");
			return false;
		} else if (area_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "面积不能为空");
			return false;
		} else if ((shi_spinner.getSelectedItem().toString() + ting_spinner
				.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
				.equals("- 室- 厅- 卫")) {
			ToastUtil.showLong(this, "房型不能为空");
			return false;
		} else if (price_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "租金不能为空");
			return false;
		} else if (cust_name_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "姓名不能为空");
			return false;
		} else if (!CommUtil.isMobileNum(contactphone_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入正确手机号码！");
			return false;
		} else if (yanzhengma_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "验证码不能为空");
			return false;
		} else if (!yanzhengma_et.getText().toString().trim()
				.equals(yanzhengmaStr)) {
			ToastUtil.showLong(this, "验证码不正确!");
			return false;
		}
		return true;
	}

	// 发送验证码
	private void requestYZCode() {
		// Params are cleared before this request's keys are put, as requetZufangSubmit also does.
		clearParams();
		if (!CommUtil.isMobileNum(contactphone_et.getText().toString())) {
			ToastUtil.showLong(this, "请输入正确手机号码！");
			return;
		}
		// The code is made on the device and written into the SMS text; it is kept in
		// yanzhengmaStr only if the server answers "0000", so a failed send keeps any earlier
		// code.
		final String code = CommUtil.getYanZhengMa();
		getRequestParams().put("recvNum", contactphone_et.getText().toString());
		getRequestParams().put("smsType", "0");
		getRequestParams().put("smsContent",
				"尊敬的客户您好，您的验证码是：" + code + "，请在10分钟内进行填写提交。【家神】");
		getHttpXX().post(this,
				getServerUrl() + "ControllerOne/sendSms", getRequestParams(),
				new MyHttpResponseHandler<ResBaseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							ResBaseInfo response) {
						CommUtil.closeProgress();
						if (response != null && "0000".equals(response.getRspCode())) {
							yanzhengmaStr = code;
							ToastUtil.showLong(DelegationZuFangActivity.this,
									response.getRspDesc());
						}else{
							// A non-null response with another code shows the server's own
							// description; a null response falls back to request_fail.
							ToastUtil.showLong(DelegationZuFangActivity.this,
									response != null ? response.getRspDesc()
											: getString(R.string.request_fail));
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(
								DelegationZuFangActivity.this,
								getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Any running counter is cancelled before a new one is made, so two
						// countdowns never drive the same pair of views.
						if (time != null) {
							time.cancel();
						}
						// TimeCount gets a 60000 ms total and a 1000 ms step together with both
						// code views; it is restarted on every finish of the send request.
						time = new TimeCount(60000, 1000, yz_code_tv_1,
								yz_code_tv);
						time.start();
					}

					@Override
					public void onFail(int resCode, Header[] header,
							byte[] responce, Throwable throwable) {
						try {
							CommUtil.closeProgress();
							ToastUtil
									.showLong(DelegationZuFangActivity.this,
											getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

	// 在线委托
	private void requetZufangSubmit() {
		clearParams();
		// 判断房源类型
		if (validateData()) {
			// The joined spinner texts are looked up among ten fixed combos, e.g. 两室 + 一厅 + 一卫
			// gives "02"; the combos are all different strings, so at most one of these
			// independent ifs matches.
			if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("一室一厅一卫")) {
				roomCombo = "01";
			} if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("两室一厅一卫")) {
				roomCombo = "02";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("两室两厅一卫")) {
				roomCombo = "03";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("三室两厅一卫")) {
				roomCombo = "04";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("三室两厅两卫")) {
				roomCombo = "05";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("四室两厅两卫")) {
				roomCombo = "06";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("五室三厅三卫")) {
				roomCombo = "07";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("一室两厅一卫")) {
				roomCombo = "08";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("四室两厅三卫")) {
				roomCombo = "09";
			}if ((shi_spinner.getSelectedItem().toString() + ting_spinner
					.getSelectedItem().toString()+wei_spinner.getSelectedItem().toString())
					.equals("两室两厅两卫")) {
				roomCombo = "10";
			}

			getRequestParams().put("itemType", itemType);
			getRequestParams().put("formal", formal);
			// Address is the three fields joined with no separator, so "A座" + "3-2" + "501" is
			// sent as "A座3-2501".
			getRequestParams().put(
					"address",
					village_name_et.getText().toString()
							+ unit_num_et.getText().toString()
							+ room_num_et.getText().toString());
			// Area and price are sent as typed, untrimmed; validateData only checked that their
			// trimmed text is not empty.
			getRequestParams().put("area", area_et.getText().toString());
			getRequestParams().put("roomCombo", roomCombo);
			getRequestParams().put("spTag", "00000000");
			getRequestParams().put("custName", cust_name_et.getText().toString());
			getRequestParams().put("contactPhone", contactphone_et.getText().toString());
			getRequestParams().put("price", price_et.getText().toString());
			getRequestParams().put("sex", sex);
			getRequestParams().put("cityCode", cityCode);
			// passWord carries yanzhengmaStr, which validateData has just found equal to the
			// trimmed typed code.
			getRequestParams().put("passWord", yanzhengmaStr);
			// A user who is not logged in is sent with an empty custId; otherwise the stored
			// CUST_ID is used, with "" as its default.
			if (!isLoginIn()) {
				getRequestParams().put("custId", "");
			} else {
				getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
			}
			getHttpXX().post(this,
					getServerUrl() + "RegisteredController/commOnlineSubmit",
					getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {

						@Override
						public void onSucc(int resCode, Header[] header,
								ResBaseInfo response) {
							CommUtil.closeProgress();
							// Success is the same "0000" check used for the SMS send; the form is
							// left filled in either case.
							if (response != null && "0000".equals(response.getRspCode())) {
								
								ToastUtil.showLong(DelegationZuFangActivity.this,
										response.getRspDesc());
							}else{
								ToastUtil.showLong(DelegationZuFangActivity.this,
										response != null ? response.getRspDesc()
												: getString(R.string.request_fail));
							}
						}

						@Override
						public void onStart() {
							super.onStart();
							CommUtil.showProgressDialog(
									DelegationZuFangActivity.this,
									getString(R.string.send_request));
						}

						// Unlike the SMS request, finishing a submit does not touch the countdown.
						@Override
						public void onFinish() {
							super.onFinish();

						}

						@Override
						public void onFail(int resCode, Header[] header,
								byte[] response, Throwable throwable) {
							try {
								CommUtil.closeProgress();
								ToastUtil
										.showLong(
												DelegationZuFangActivity.this,
												getString(R.string.request_fail));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown so it does not keep ticking on views of an activity that is gone.
		if (time != null) {
			time.cancel();
		}
	}

	/**
	 * Logged in means the stored CUST_STATE equals "0"; a null or any other value, including the
	 * "" default, counts as logged out.
	 */
	private Boolean isLoginIn() {
		if (ConfigurationData.getInstance().readSpDataString(this,
				"CUST_STATE", "") == null
				|| !ConfigurationData.getInstance()
						.readSpDataString(this, "CUST_STATE", "")
						.equals("0")) {
			return false;
		}
		return true;
	}

}
