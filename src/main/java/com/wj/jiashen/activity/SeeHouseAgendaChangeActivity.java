/*
 * Lets the user pick a new viewing day and period for an agenda item and posts the change to the
 * server. initView reads progId from the launching intent, builds seven day labels starting today
 * and, for each day, the periods still selectable. Tapping the time field opens a two-wheel dialog
 * whose right wheel follows the left one. Confirming writes readable text into the field and a
 * "yyyy-MM-dd HH:mm:ss" value into its tag. Submitting checks the text, sends the tag as subTime,
 * and on code "0000" sets result 1 and finishes.
 */
package com.wj.jiashen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wj.jiashen.R;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;
import com.wj.jiashen.view.ArrayWheelAdapter;
import com.wj.jiashen.view.OnWheelChangedListener;
import com.wj.jiashen.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 
 * <p>
 * FileName: SeeHouseAgendaChangeActivity.java
 * </p>
 * <p>
 * Desc: 看房日程变更
 * </p>
 */
public class SeeHouseAgendaChangeActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Read from the "progId" extra and sent back unchanged as the request's progId.
	 */
	private String progId;								    //日程编码
	
	private EditText subtime_et;
	private Button submit_change_bt;
	
	//从今天起一周的日期
	private String[] chooseTimeStrings = new String[7];
	/**
	 * Row i lists the periods offered for day chooseTimeStrings[i], so both arrays must keep the
	 * same day order; rows point at the shared arrays below rather than copies.
	 */
	private String[][] chooseSections = new String[7][];
	private String[] chooseSections1 = {"上午","下午","晚上"};
	private String[] chooseSections2 = {"下午","晚上"};
	private String[] chooseSections3 = {"晚上"};
	
	/**
	 * Clock times written into the tag for 上午, 下午 and 晚上; dateStr2 and dateStr3 also serve as
	 * today's cutoffs in initView.
	 */
	String dateStr1 = "08:00:00",dateStr2 = "12:00:00",dateStr3 = "20:00:00";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seehouse_agenda_change);
		
		initBack();
		setTitle("日程变更");
		initView();
		setListenner();
	}

	public void initView(){
		
		Intent intent = getIntent();		//接收传递的信息
		if(null != intent){
			Bundle bundle = intent.getExtras();
			progId = bundle.getString("progId");
		}
		subtime_et = (EditText) findViewById(R.id.subtime_et);
		submit_change_bt = (Button) findViewById(R.id.submit_change_bt);
		
		//从当前系统日期起，取7天
	    Calendar calendar = Calendar.getInstance(Locale.US);
	    
		// The same pattern, with "yyyy" put in front, is parsed back in showSelectDialog, so the
		// two patterns must change together.
		DateFormat format = new SimpleDateFormat("MM月dd日 E"); //E为星期
		for(int i = 0;i < chooseTimeStrings.length;i++){
			// Each day clones the untouched calendar so offset i is always counted from today.
			Calendar newCalendar = (Calendar)calendar.clone();
			//add()会进位到下一年，roll()不会
			newCalendar.add(Calendar.DAY_OF_YEAR,i); 
			chooseTimeStrings[i] =  format.format(newCalendar.getTime());
		}
		
		//设置默认时间选择
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String currDate = sdf.format(new Date());
			// Formatting the current time and parsing it back drops the date, so nowDate and the
			// cutoffs share one day and compare by time of day only.
			Date nowDate = sdf.parse(currDate);
			Date date1 = sdf.parse(dateStr1);
			Date date2 = sdf.parse(dateStr2);
			Date date3 = sdf.parse(dateStr3);
			// At 15:30, nowDate is after 12:00 and before 20:00, so today offers only 下午 and 晚上;
			// exactly 12:00:00 or 20:00:00 matches none of the strict tests and reaches the else
			// with all three.
			if (nowDate.before(date2)){
				chooseSections[0] = chooseSections1;
			}else if (nowDate.after(date2) && nowDate.before(date3)){
				chooseSections[0] = chooseSections2;
			}else if (nowDate.after(date3)){
				chooseSections[0] = chooseSections3;
			}else{
				chooseSections[0] = chooseSections1;
			}
			
			// Every later day offers all three periods.
			for(int i=1;i<7;i++){
				chooseSections[i] = chooseSections1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	public void setListenner(){
		subtime_et.setOnClickListener(this);
		submit_change_bt.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subtime_et:
			//选择想要的日期
			showSelectDialog(SeeHouseAgendaChangeActivity.this, "您 希望的看房时间", this.chooseTimeStrings, this.chooseSections);
			break;
		case R.id.submit_change_bt:
			//提交日程变更
			requestChangeSeehouse();
			break;
		}
	}
	
	/**
	 * 
	 * <p>Description:验证数据</p>
	 */
	private Boolean validateData(){
		// Only the visible text is checked; the tag sent as subTime is not.
		Boolean mStatus = true;
		if(this.subtime_et.getText().toString().trim().equals("")){
			mStatus = false;
			ToastUtil.showLong(SeeHouseAgendaChangeActivity.this, "请选择您希望的看房日期！");
		}
		return mStatus;
	}
	
	/**
	 * 
	 * <p>Description: 请求日程变更</p>
	 */
	private void requestChangeSeehouse(){
		// The shared request parameters are cleared so values from an earlier submit do not carry
		// over.
		clearParams();
		if(validateData()){
			getRequestParams().put("progId", this.progId);
			getRequestParams().put("remark", "");
			// The server gets the tag from the dialog, not the shown text.
			getRequestParams().put("subTime", this.subtime_et.getTag());
			getRequestParams().put("modifyTag", "2");            //修改时间，设置状态码=2
			getHttpXX().post(SeeHouseAgendaChangeActivity.this, getServerUrl() + "RegisteredController/modifyProgDesc", getRequestParams(),
					new MyHttpResponseHandler<ResBaseInfo>() {
						@Override
						public void onSucc(int resCode, Header[] header,ResBaseInfo response) {
							CommUtil.closeProgress();
							// Result code 1 tells the calling screen the agenda changed.
							if(response != null && "0000".equals(response.getRspCode())){
								ToastUtil.showLong(SeeHouseAgendaChangeActivity.this, response.getRspDesc());
								Intent intenet = new Intent();
								setResult(1, intenet);
								finish();
							}else{
								// A null response falls back to the generic failure text.
								ToastUtil.showLong(SeeHouseAgendaChangeActivity.this,
										response != null ? response.getRspDesc() : getString(R.string.request_fail));
							}
						}
						@Override
						public void onStart() {
							super.onStart();
							// The progress dialog opened here is closed in onSucc and onFail;
							// onFinish does not close it.
							CommUtil.showProgressDialog(SeeHouseAgendaChangeActivity.this,getString(R.string.send_request));
						}
						@Override
						public void onFinish() {
							super.onFinish();
						}
						@Override
						public void onFail(int resCode, Header[] header,byte[] responce, Throwable throwable) {
							try {
								CommUtil.closeProgress();
								ToastUtil.showLong(SeeHouseAgendaChangeActivity.this,getString(R.string.request_fail));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * <p>Description: 显示选择框（适用于两个选择项）</p>
	 */
	private void showSelectDialog(Context context, String title, final String[] left, final String[][] right) {
	    AlertDialog.Builder dialog = new AlertDialog.Builder(SeeHouseAgendaChangeActivity.this);
	    dialog.setTitle(title);
	 
	    final LinearLayout llContent = new LinearLayout(context);
	    llContent.setOrientation(LinearLayout.HORIZONTAL);
	 
	    final WheelView wheelLeft = new WheelView(context);
	    wheelLeft.setVisibleItems(5);
	    wheelLeft.setCyclic(false);
	    wheelLeft.setAdapter(new ArrayWheelAdapter<String>(left));
	 
	    final WheelView wheelRight = new WheelView(context);
	    wheelRight.setVisibleItems(5);
	    wheelRight.setCyclic(false);
	    // Starts on row 0 to match the left wheel's first item, today.
	    wheelRight.setAdapter(new ArrayWheelAdapter<String>(right[0]));
	 
	    LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
	    paramsLeft.gravity = Gravity.LEFT;
	    LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);
	    paramsRight.gravity = Gravity.RIGHT;
	    llContent.addView(wheelLeft, paramsLeft);
	    llContent.addView(wheelRight, paramsRight);
	 
	    wheelLeft.addChangingListener(new OnWheelChangedListener() {
	        @Override
	        public void onChanged(WheelView wheel, int oldValue, int newValue) {
	        	// Swapping the row and going back to item 0 keeps the right index valid, e.g. when
	        	// today offers only 晚上, index 0 is the only item.
	        	wheelRight.setAdapter(new ArrayWheelAdapter<String>(right[newValue]));
	        	wheelRight.setCurrentItem(0);
	            }
	        });
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int leftPosition = wheelLeft.getCurrentItem();
				String vLeft = left[leftPosition];                   //MM月dd日 E
				// Indexed by the same left position whose row the right wheel is showing.
				String vRight = right[leftPosition][wheelRight.getCurrentItem()];
				String tagLeft = "",tagRight = "";
				if(vRight.equals("上午")){
					tagRight = dateStr1;
				}else if(vRight.equals("下午")){
					tagRight = dateStr2;
				}else if(vRight.equals("晚上")){
					tagRight = dateStr3;
				}
				try {
					Calendar nowCalendar = Calendar.getInstance();	//获取当前系统日期
					SimpleDateFormat sdfStr = new SimpleDateFormat("yyyyMM月dd日 E");
					// The shown text has no year, so its year goes in front before parsing: the
					// current one, or the next for a day before today's month and day. If parsing
					// fails, tagLeft stays empty and the tag holds only the time.
					int year = nowCalendar.get(Calendar.YEAR);
					// Near a year's end, an early-January label sorts below today's month and day,
					// so it gets next year; the label's trailing weekday makes today's own label
					// sort above today's month and day, so it stays in the current year.
					if (vLeft.compareTo(new SimpleDateFormat("MM月dd日").format(nowCalendar.getTime())) < 0) year++;
					Date date = sdfStr.parse(year + vLeft);
					SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
					tagLeft = sdfDate.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				subtime_et.setText(vLeft + " " +vRight);
				// The text is for display; the tag, e.g. "yyyy-MM-dd 12:00:00" for 下午, is what the
				// request sends.
				subtime_et.setTag(tagLeft + " " + tagRight);
				dialog.dismiss();
		        }
		});
		dialog.setView(llContent);
		dialog.show();
	}

}
