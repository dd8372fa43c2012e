/*
 * Lets the user book a house viewing. initView builds labels for seven days starting today and the
 * time slots each day offers. Tapping a time field opens a two-wheel day and slot dialog, which
 * writes a readable label into the field's text and a yyyy-MM-dd HH:mm:ss value into its tag. The
 * submit button validates the fields and posts them with the stored customer id and the ids from
 * the launching intent. On the success code the activity returns result code 2 and closes.
 */
package com.wj.jiashen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wj.jiashen.R;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;
import com.wj.jiashen.view.ArrayWheelAdapter;
import com.wj.jiashen.view.OnWheelChangedListener;
import com.wj.jiashen.view.Switch;
import com.wj.jiashen.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 预约看房时间Activity
 *
 */
public class AppointmentHouseActivity extends BaseActivity implements View.OnClickListener {

	private EditText cust_name_et;
	private EditText subscribeAddress_et;
	private EditText subscribeTime_et;
	private EditText subscribeTime1_et;
	private TextView subscribeTime_tv;
	private TextView subscribeTime1_tv;
	private TextView appointment_submit_bt;
	/**
	 * Read from the launching intent's "subscribeIds" extra and sent unchanged with the
	 * submission.
	 */
	private String subscribeIds;
	private Switch boy_or_gril;
	private TextView yuan2_textview;
	private ProgressBar progressbar_tiaoxuan;
	private ProgressBar progressbar_yuyue;

	/**
	 * One label per day for the next seven days, index 0 being today; filled in initView.
	 */
	private String[] chooseTimeStrings = new String[7];
	/**
	 * Slot lists parallel to chooseTimeStrings: entry i holds the slots offered on day i, sharing
	 * the three arrays below by reference.
	 */
	private String[][] chooseSections = new String[7][];
	private String[] chooseSections1 = {"上午", "下午", "晚上"};
	private String[] chooseSections2 = {"下午", "晚上"};
	private String[] chooseSections3 = {"晚上"};
    /**
     * Shared-preferences file and key read in onCreate to pick the dark or light theme.
     */
    private static  final  String PREF_NAME = "SwitchButtonDemo";
    private static  final  String PREF_THEME = "isDark";
    
    /**
     * Times of day stored in a chosen slot's tag for morning, afternoon and evening in that order;
     * dateStr2 and dateStr3 also split today's slots in initView.
     */
    String dateStr1 ="08:00:00";
    String dateStr2 ="12:00:00";
    String dateStr3 ="20:00:00";
    
    /**
     * Title appended to the customer name on submit; the switch listener sets it to 先生 when
     * checked and 女士 otherwise.
     */
    private String boy_or_grilstr = "先生";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // keep the default theme.
        boolean isDark = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean(PREF_THEME, false);
        if(isDark){
            setTheme(R.style.AppThemeDark);
        }
        else{
            setTheme(R.style.AppThemeLight);
        }
        

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_house);
		initBack();
		setTitle("预约看房时间");
		initView();
		setListenner();
	}

	public void initView() {
		
		

		Intent intent = getIntent();
		if (intent != null) {
			subscribeIds = intent.getExtras().getString("subscribeIds");
		}
		progressbar_tiaoxuan = (ProgressBar) findViewById(R.id.progressbar_tiaoxuan);
		// The two bars are set once to 100 and 50 to show the booking step.
		progressbar_tiaoxuan.setProgress(100);
		progressbar_yuyue = (ProgressBar) findViewById(R.id.progressbar_yuyue);
		progressbar_yuyue.setProgress(50);

		yuan2_textview = (TextView) findViewById(R.id.yuan2_textview);
		yuan2_textview.setBackgroundResource(R.drawable.jindu_circle_style); // 设置一个背景，这个背景直接在drawable写
		
		cust_name_et = (EditText) findViewById(R.id.cust_name_et);
		subscribeAddress_et = (EditText) findViewById(R.id.subscribeAddress_et);
		
		// Each time field opens the picker, and its _tv partner clears it.
		subscribeTime_et = (EditText) findViewById(R.id.subscribeTime_et);
		subscribeTime_et.setOnClickListener(this);
		subscribeTime1_et = (EditText) findViewById(R.id.subscribeTime1_et);
		subscribeTime1_et.setOnClickListener(this);
		
		subscribeTime_tv = (TextView) findViewById(R.id.subscribeTime_tv);
		subscribeTime_tv.setOnClickListener(this);
		subscribeTime1_tv = (TextView) findViewById(R.id.subscribeTime1_tv);
		subscribeTime1_tv.setOnClickListener(this);

		appointment_submit_bt = (TextView) findViewById(R.id.appointment_submit_bt);
		appointment_submit_bt.setOnClickListener(this);

		boy_or_gril = (Switch) findViewById(R.id.boy_or_gril);
		boy_or_gril.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					boy_or_grilstr = "先生";
				} else {
					boy_or_grilstr = "女士";
				}
			}
		});
		
		// 设置时间数据
		{
			// The labels use SimpleDateFormat's default locale, so the weekday name follows the
			// device language; the dialog parses them back with the same pattern and default
			// locale.
			Calendar now = Calendar.getInstance(Locale.US);
			DateFormat format = new SimpleDateFormat("MM月dd日 E");
			for (int i = 0; i < chooseTimeStrings.length; i++) {
				Calendar c = (Calendar) now.clone();
				// add carries into the next year near year end.
				c.add(Calendar.DAY_OF_YEAR, i);
				chooseTimeStrings[i] = format.format(c.getTime());
			}
			
			
				// Formatting now as HH:mm:ss and parsing it back gives a Date on the same base day
				// as d2 and d3, so the tests below compare times of day only.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		        String currDate = sdf.format(new Date());
			    Date nowDate;
					try {
						nowDate = sdf.parse(currDate);
					
			        Date d2 = sdf.parse(dateStr2);
			        Date d3 = sdf.parse(dateStr3);
			
			        
					// Today's slots depend on the current time: at 09:30 all three, at 15:00
					// afternoon and evening, at 21:00 evening only. At exactly 12:00:00 or
					// 20:00:00 neither strict test matches, and the else branch offers all three.
					if (nowDate.before(d2)) {
						chooseSections[0]  = chooseSections1;
					}else if(nowDate.after(d2) && nowDate.before(d3)) {
						chooseSections[0]  = chooseSections2;
					}else if(nowDate.after(d3)) {
						chooseSections[0]  = chooseSections3;
					}else{
						chooseSections[0]  = chooseSections1;
					}
					// Every day after today offers all three slots.
					for (int i = 1; i < chooseSections.length; i++) {
						chooseSections[i] = chooseSections1;
					}
					
					} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public void setListenner() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The type argument "0" sends the choice to the preferred field and "1" to the
			// alternate.
			case R.id.subscribeTime_et:
				showSelectDialog(this, "看房时段(首选)", chooseTimeStrings, chooseSections,"0");
				break;
			case R.id.subscribeTime_tv:
				clearEditView(true);
				break;
			case R.id.subscribeTime1_et:
				showSelectDialog(this, "看房时段(备选)", chooseTimeStrings, chooseSections,"1");
				break;
			case R.id.subscribeTime1_tv:
				clearEditView(false);
				break;	
			case R.id.appointment_submit_bt:
				requestSubmitAppointment();
				break;
			default:
				break;
		}
	}
	
	/** 清空展示 */
	private void clearEditView(Boolean isFirstChoice) {
		// Only the text is cleared and the tag keeps its old value. Submit checks the text first
		// (validateData for the first choice, an emptiness test for the alternate), so a cleared
		// field's tag is never sent.
		if (isFirstChoice) {
			subscribeTime_et.setText("");
		} else {
			subscribeTime1_et.setText("");
		}
	}
	
	/**
	 * 校验数据
	 * @return
	 */
	private Boolean validateData() {
		// Checks run in order and stop at the first empty field, so only one message shows at a
		// time.
		Boolean isSave = true;
		if (cust_name_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "姓名不能为空！");
			isSave = false;
		}else if (subscribeAddress_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "地址不能为空！");
			isSave = false;
		} else if (subscribeTime_et.getText().toString().trim().equals("")) {
			ToastUtil.showLong(this, "请选择指定看房时段(首选)！");
			isSave = false;
		}
		
		return isSave;
	}
	
	/** 提交预约 */
	private void requestSubmitAppointment() {
		// Clears the shared request parameters so values from an earlier request are not sent
		// again.
		clearParams();
		if (validateData()) {
			// The customer id comes from stored data under CUST_ID and defaults to an empty
			// string.
			getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
			getRequestParams().put("subscribeIds", subscribeIds);
			// The title is appended directly, so a name entered as ABC is sent as ABC先生.
			getRequestParams().put("custName", cust_name_et.getText().toString()+boy_or_grilstr);
			getRequestParams().put("subscribeAddress", subscribeAddress_et.getText().toString());
			// The tag, not the shown text, carries the yyyy-MM-dd HH:mm:ss value set by the
			// picker.
			getRequestParams().put("subscribeTime", subscribeTime_et.getTag().toString());
			// An empty alternate is sent as an empty string without reading its tag.
			if (subscribeTime1_et.getText().toString().trim().equals("")) {
				getRequestParams().put("subscribeTime1", "");
			}else {
				getRequestParams().put("subscribeTime1", subscribeTime1_et.getTag().toString());
			}
			
			getHttpXX().post(this, getServerUrl()+"ControllerOne/submitAppointment", 
				getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {
				@Override
				public void onSucc(int flag, Header[] arg0, ResBaseInfo response) {
					CommUtil.closeProgress();
					// On the success code "0000" the server's description is shown, result code 2
					// is returned to the launching activity and this screen closes.
					if (response != null && "0000".equals(response.getRspCode())) {
						ToastUtil.showLong(AppointmentHouseActivity.this, response.getRspDesc());
						Intent intenet = new Intent();
						AppointmentHouseActivity.this.setResult(2, intenet);
						AppointmentHouseActivity.this.finish();
					}else {
						// Shows the server's description, or the generic failure text when there
						// is no response.
						ToastUtil.showLong(AppointmentHouseActivity.this,
								response != null ? response.getRspDesc() : getString(R.string.request_fail));
					}
				}
				
				@Override
				public void onStart() {
					super.onStart();
					// The progress dialog opened here is closed in onSucc or onFail.
					CommUtil.showProgressDialog(AppointmentHouseActivity.this, getString(R.string.send_request));
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onFail(int flag, Header[] arg0, byte[] arg1, Throwable arg2) {
					// Any exception from closing the dialog or showing the toast is caught and
					// printed.
					try {
						CommUtil.closeProgress();
						ToastUtil.showLong(AppointmentHouseActivity.this, getString(R.string.request_fail));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * 定义一个两列的选择 Dialog
	 *
	 * @param context
	 * @param title
	 * @param left
	 * @param right
	 * @param type
	 */
	private void showSelectDialog(Context context, String title, final String left[],
			final String right[][], final String type) {

		// Builds the dialog in code from two wheels side by side in a horizontal layout, weighted
		// 0.6 for days and 0.4 for slots.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title);

		LinearLayout llContent = new LinearLayout(context);
		llContent.setOrientation(LinearLayout.HORIZONTAL);

		final WheelView wheelLeft = new WheelView(context);
		wheelLeft.setVisibleItems(5);
		wheelLeft.setCyclic(false);
		wheelLeft.setAdapter(new ArrayWheelAdapter<String>(left));
		final WheelView wheelRight = new WheelView(context);
		wheelRight.setVisibleItems(5);
		wheelRight.setCyclic(false);
		// Starts with day 0's slots, to match the left wheel's first item.
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(right[0]));

		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
		paramsLeft.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);
		paramsRight.gravity = Gravity.RIGHT;

		llContent.addView(wheelLeft, paramsLeft);
		llContent.addView(wheelRight, paramsRight);

		wheelLeft.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Swapping in the new day's slots and resetting to item 0 keeps the right index in
				// range, since today's list can be shorter, e.g. a single entry after 20:00.
				wheelRight.setAdapter(new ArrayWheelAdapter<String>(right[newValue]));
				wheelRight.setCurrentItem(0);
			}
		});

		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The slot is read from the chosen day's list, the same list the right wheel is
				// showing.
				int leftPosition = wheelLeft.getCurrentItem();
				String vLeft = left[leftPosition];
				String vRight = right[leftPosition][wheelRight.getCurrentItem()];
				String tagLeft = "";
				String tagRight = "";
				// Maps the slot name to its time of day: 上午 to 08:00:00, 下午 to 12:00:00, 晚上 to
				// 20:00:00.
				if(vRight.equals("上午")) {
					tagRight = dateStr1;
				}else if(vRight.equals("下午")){
					tagRight = dateStr2;
				}else if(vRight.equals("晚上")) {
					tagRight = dateStr3;
				}
				
				
				try {
					Calendar c = Calendar.getInstance();
					// The day label has no year, so its year is prepended before parsing: the
					// current one, or the next for a day before today's month and day (the days
					// after 31 December). If parsing fails, tagLeft stays "" and the tag becomes
					// just " " plus the time.
					SimpleDateFormat sdfStr = new SimpleDateFormat("yyyyMM月dd日 E");
					int year = c.get(Calendar.YEAR);
					// String comparison works because month and day are zero-padded. Today's label
					// has today's MM月dd日 as its prefix plus the weekday, so it compares greater
					// and keeps the current year. On 12月30日, a label starting 01月02日 compares less
					// and gets the next year.
					if (vLeft.compareTo(new SimpleDateFormat("MM月dd日").format(c.getTime())) < 0) year++;
					// The year is prepended with no separator to match the pattern yyyyMM月dd日 E.
					Date date = sdfStr.parse(year + vLeft);
					SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
					tagLeft = sdfDate.format(date);
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
                // The label goes to the visible text and the machine value to the tag, e.g. a tag
                // ending in 20:00:00 for 晚上.
                if (type.equals("0")) {
        			subscribeTime_et.setText(vLeft+" "+vRight);
					subscribeTime_et.setTag(tagLeft+" "+tagRight);
				}else {
					subscribeTime1_et.setText(vLeft+" "+vRight);
					subscribeTime1_et.setTag(tagLeft+" "+tagRight);
				}
				// Here dialog is the listener's DialogInterface parameter, not the outer builder.
				dialog.dismiss();
			}
		});

		dialog.setView(llContent);
		dialog.show();
	}

}
