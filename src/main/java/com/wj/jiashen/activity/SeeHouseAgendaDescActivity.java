/*
 * Shows one viewing schedule, fetched by its progId. onCreate finds the views and posts progId to
 * the server's getProgDesc action. A reply with rspCode "0000" fills the text rows and the house
 * list, and anything else shows a toast. Tapping a house opens the rental or the second-hand
 * detail screen, chosen by the house's ITEM_TYPE. The progId field is set once in initView and
 * reused by every later reload and by both buttons.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.jiashen.R;
import com.wj.jiashen.adapter.RecommendHouseAdapter;
import com.wj.jiashen.entity.SeeHouseAgendaDescInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.ToastUtil;

import org.apache.http.Header;

/**
 * One viewing schedule: time, place, status, staff and its houses. From here it can be changed or
 * cancelled; either screen returns resultCode 1 on success and the schedule is loaded again.
 */
public class SeeHouseAgendaDescActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Read from the intent's extras in initView; the activity must be started with a "progId"
	 * extra.
	 */
	private String progId;
	private TextView agenda_desc_time_tv, agenda_desc_addr_tv, agenda_desc_status_tv,
			agenda_desc_staff_tv, agenda_desc_cnt_tv;
	private ListView agenda_desc_listview;
	private Button agenda_change_bt, agenda_cancel_bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seehouse_agenda_desc);
		initBack();
		setTitle("日程详情");
		// initView must run before requestAgendaDesc, because the request sends progId and the
		// reply writes into the views found here.
		initView();
		requestAgendaDesc();
	}

	public void initView() {
		progId = getIntent().getExtras().getString("progId");
		agenda_desc_time_tv = (TextView) findViewById(R.id.agenda_desc_time_tv);
		agenda_desc_addr_tv = (TextView) findViewById(R.id.agenda_desc_addr_tv);
		agenda_desc_status_tv = (TextView) findViewById(R.id.agenda_desc_status_tv);
		agenda_desc_staff_tv = (TextView) findViewById(R.id.agenda_desc_staff_tv);
		agenda_desc_cnt_tv = (TextView) findViewById(R.id.agenda_desc_cnt_tv);
		agenda_desc_listview = (ListView) findViewById(R.id.agenda_desc_listview);
		agenda_change_bt = (Button) findViewById(R.id.agenda_change_bt);
		agenda_cancel_bt = (Button) findViewById(R.id.agenda_cancel_bt);
		agenda_change_bt.setOnClickListener(this);
		agenda_cancel_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Both target screens receive the same progId and request code 1, so onActivityResult does
		// not tell the change screen and the cancel screen apart.
		Intent intent = new Intent();
		intent.putExtra("progId", progId);
		switch (arg0.getId()) {
		case R.id.agenda_change_bt:
			intent.setClass(this, SeeHouseAgendaChangeActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.agenda_cancel_bt:
			intent.setClass(this, SeeHouseAgendaCancelActivity.class);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 1 reloads the schedule; leaving the screen with back returns
		// RESULT_CANCELED (0), so nothing is fetched again.
		if (resultCode == 1) {
			requestAgendaDesc();
		}
	}

	/**
	 * 请求日程详情
	 */
	private void requestAgendaDesc() {
		// The shared request params are cleared first, so each load or reload sends only progId.
		clearParams();
		getRequestParams().put("progId", progId);
		getHttpXX().post(this, getServerUrl() + "RegisteredController/getProgDesc", getRequestParams(),
				new MyHttpResponseHandler<SeeHouseAgendaDescInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header, SeeHouseAgendaDescInfo response) {
						// The progress dialog opened in onStart is closed here and in onFail,
						// since onFinish closes nothing.
						CommUtil.closeProgress();
						// A null reply or any code other than "0000" goes to the toast: rspDesc
						// when there is a reply, otherwise the generic request_fail text.
						if (response != null && "0000".equals(response.getRspCode())) {
							resultAgendaDesc(response);
						} else {
							ToastUtil.showLong(SeeHouseAgendaDescActivity.this,
									response != null ? response.getRspDesc() : getString(R.string.request_fail));
						}
					}
					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(SeeHouseAgendaDescActivity.this, getString(R.string.send_request));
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
							// Shows the generic failure text; an exception raised while showing it
							// is only printed.
							ToastUtil.showLong(SeeHouseAgendaDescActivity.this, getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void resultAgendaDesc(final SeeHouseAgendaDescInfo response) {
		agenda_desc_time_tv.setText("看房时间：" + response.getSUBSCRIBE_TIME());
		agenda_desc_addr_tv.setText("看房地点：" + response.getSUBSCRIBE_ADDR());
		agenda_desc_status_tv.setText("日程状态：" + statusText(response.getPROG_STATUS()));
		// Name and number are joined by two spaces, for example "经纪人：张经理  13800000001".
		agenda_desc_staff_tv.setText("经纪人：" + response.getSTAFF_NAME() + "  " + response.getSERIAL_NUMBER());
		// A null rspList counts as 0 houses, so the row reads "约看房源：0套".
		agenda_desc_cnt_tv.setText("约看房源：" + (response.getRspList() == null ? 0 : response.getRspList().size()) + "套");

		// The list goes to the adapter as it is, and may be null.
		agenda_desc_listview.setAdapter(new RecommendHouseAdapter(this, response.getRspList()));
		// The listener keeps the reply it was built with, so a reload sets a new listener bound to
		// the new list.
		agenda_desc_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent();
				intent.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
				// ITEM_TYPE "0" opens the rental detail screen. Any other value, including null,
				// opens the second-hand screen.
				if ("0".equals(response.getRspList().get(position).getITEM_TYPE())) {
					intent.setClass(SeeHouseAgendaDescActivity.this, ZuFangHouseDescActivity.class);
				} else {
					intent.setClass(SeeHouseAgendaDescActivity.this, ErShouHouseDescActivity.class);
				}
				startActivity(intent);
			}
		});
	}

	// Same labels as SeeHouseAgendaAdapter uses for PROG_STATUS.
	private String statusText(String status) {
		// A and B both map to 预约中. An unknown or null status gives "", so the row reads just
		// "日程状态：".
		if ("A".equals(status) || "B".equals(status)) {
			return "预约中";
		} else if ("C".equals(status)) {
			return "待看房";
		} else if ("D".equals(status)) {
			return "待评价";
		} else if ("E".equals(status)) {
			return "已评价";
		} else if ("F".equals(status)) {
			return "已回访";
		} else if ("X".equals(status)) {
			return "已取消";
		}
		return "";
	}
}
