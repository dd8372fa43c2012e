/*
 * Robolectric tests for the viewing-list tab of MainActivity and the appointment form it opens,
 * run against the test server that ServerSupport provides. Most tests first call
 * mainWithViewingList, which logs in and books houses through their detail screens. Only after
 * that does it switch to tab 3, so the list loads with a known row count. The tests then drive the
 * list's checkboxes, the delete button and the time button, and fill in AppointmentHouseActivity.
 * The form checks its fields in a fixed order (name, address, first time slot), and the tests
 * follow that order. The booking result is handed back to MainActivity by hand, and the agenda tab
 * is checked last.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.jiashen.activity.AppointmentHouseActivity;
import com.wj.jiashen.activity.LoginActivity;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.activity.ZuFangHouseDescActivity;
import com.wj.jiashen.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Extends ServerSupport, whose server these tests read through its static helpers.
 */
public class AppointmentTest extends ServerSupport {

	/**
	 * Tab positions used in this file are 3 (viewing list) and 4 (agenda).
	 */
	static void tab(MainActivity main, int position) {
		GridView toolbar = (GridView) main.findViewById(R.id.GridView_toolbar);
		// getChildAt takes the position among the laid-out toolbar cells, so the cell must already
		// exist in the GridView.
		toolbar.performItemClick(toolbar.getChildAt(position), position, 0);
	}

	static View row(ListView list, int i) {
		// Passing a null convertView makes the adapter build a new row rather than return the one
		// on screen. Clicks on its checkbox reach the list only through whatever listeners the
		// adapter attaches.
		return list.getAdapter().getView(i, null, list);
	}

	/** Picks day (0 = today) and section in the open wheel dialog, then 确定. */
	static void pickTime(int day, int section) {
		// This is the wheel dialog opened by the click just before this call.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
		// The day wheel offers seven days, so day must be in the range 0 to 6.
		assertEquals(7, ((WheelView) wheels.getChildAt(0)).getAdapter().getItemsCount());
		((WheelView) wheels.getChildAt(0)).setCurrentItem(day);
		((WheelView) wheels.getChildAt(1)).setCurrentItem(section);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets work posted by the positive button run before the caller
		// reads the field's text or tag.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the date one day from now plus the given time. The test run on any date D expects
	 * D+1 in yyyy-MM-dd form, followed by the time, e.g. "12:00:00" for section 1.
	 */
	static String tomorrow(String time) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
	}

	/** Logged in; the first n recommended houses (all to rent) put on the viewing list by their detail's 预约看房. */
	static MainActivity mainWithViewingList(int n) {
		ServerSupport.logIn("C0001");
		MainActivity main = ServerSupport.launchMain().get();
		ListView recommended = (ListView) main.findViewById(R.id.recommend_house_listview);
		// Waits for at least n rows, because the loop below taps rows 0 to n-1.
		ServerSupport.waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() >= n);
		for (int i = 0; i < n; i++) {
			// A null view is enough here, because the click handler goes by position.
			recommended.performItemClick(null, i, 0);
			Activity detail = ServerSupport.next(main, ZuFangHouseDescActivity.class).get();
			// The loaded detail sets the buttons from APP_FLAG, so a tap before it could be undone.
			ServerSupport.waitUntil(() -> ((TextView) detail.findViewById(R.id.price_tv)).length() > 0);
			// Tapping see_house_bt books the viewing. The visible see_house_bt1 then signals that
			// the server accepted it.
			detail.findViewById(R.id.see_house_bt).performClick();
			ServerSupport.waitUntil(() -> detail.findViewById(R.id.see_house_bt1).getVisibility() == View.VISIBLE);
		}
		tab(main, 3);
		ListView list = (ListView) main.findViewById(R.id.appointment_listview);
		// Waits for exactly n rows, so a test that starts from this helper sees only the houses it
		// booked.
		ServerSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return main;
	}

	@Test
	public void loggedOutListShowsLoginLinkAndLoadsAfterLogin() {
		MainActivity main = ServerSupport.launchMain().get();
		tab(main, 3);
		View prompt = main.findViewById(R.id.no_appointment_ll);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertTrue(ServerSupport.texts(prompt).contains("登录后可查看约看清单"));
		main.findViewById(R.id.yuekan_tv).performClick();
		// The login screen is started for a result, and that intent is replayed below.
		Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		ServerSupport.logIn("C0001");
		// Logs in first and then delivers result code 1, which makes the tab hide the prompt and
		// load the list. The list stays empty because nothing was booked for this customer here.
		shadowOf(main).receiveResult(login, 1, new Intent());
		assertEquals(View.GONE, prompt.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.appointment_ll).getVisibility());
		ListView list = (ListView) main.findViewById(R.id.appointment_listview);
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tickSelectAllDeleteAndOpenRow() {
		MainActivity main = mainWithViewingList(3);
		ListView list = (ListView) main.findViewById(R.id.appointment_listview);
		CheckBox all = (CheckBox) main.findViewById(R.id.item_all);
		all.performClick();
		// With all 3 rows ticked, the counter reads "3套" and the delete button appears. Unticking
		// all hides the button again.
		assertEquals("3套", ((TextView) main.findViewById(R.id.num_suit_tv)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.delete_appointment_tv).getVisibility());
		all.performClick();
		assertEquals(View.GONE, main.findViewById(R.id.delete_appointment_tv).getVisibility());

		((CheckBox) row(list, 0).findViewById(R.id.item_item)).performClick();
		((CheckBox) row(list, 2).findViewById(R.id.item_item)).performClick();
		// Rows 0 and 2 are ticked, so only the middle booking remains. That booking is the second
		// recommended house, H004.
		main.findViewById(R.id.delete_appointment_tv).performClick();
		ServerSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
		assertEquals("南关嘉苑 两室两厅 整租", ServerSupport.texts(row(list, 0)).get(0));

		// Tapping the row opens the rent detail with the house's id as the itemId extra.
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ZuFangHouseDescActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("H004", detail.getStringExtra("itemId"));
	}

	@Test
	public void appointmentTimeSubmitsScheduleAndReturnsToList() {
		MainActivity main = mainWithViewingList(2);
		ListView list = (ListView) main.findViewById(R.id.appointment_listview);
		View timeButton = main.findViewById(R.id.appointment_time_bt);
		CheckBox all = (CheckBox) main.findViewById(R.id.item_all);
		all.performClick();
		timeButton.performClick();
		// With two rows ticked, the time button refuses, because only one house may be booked at a
		// time.
		assertEquals("不能同时预约2套房源！", ShadowToast.getTextOfLatestToast());
		all.performClick();

		((CheckBox) row(list, 1).findViewById(R.id.item_item)).performClick();
		timeButton.performClick();
		// peek keeps the started intent in the queue, so next() below can still open the activity.
		// The intent is kept for the receiveResult call at the end.
		Intent sent = shadowOf(main).peekNextStartedActivityForResult().intent;
		AppointmentHouseActivity appoint = ServerSupport.next(main, AppointmentHouseActivity.class).get();
		View submit = appoint.findViewById(R.id.appointment_submit_bt);
		submit.performClick();
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) appoint.findViewById(R.id.cust_name_et)).setText("王");
		CompoundButton sex = (CompoundButton) appoint.findViewById(R.id.boy_or_gril);
		// The stored sex text must always match the label beside the switch's thumb, both before
		// and after the toggle.
		assertEquals(thumbWord(sex), ReflectionHelpers.getField(appoint, "boy_or_grilstr"));
		sex.performClick();
		assertEquals(thumbWord(sex), ReflectionHelpers.getField(appoint, "boy_or_grilstr"));
		submit.performClick();
		assertEquals("地址不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) appoint.findViewById(R.id.subscribeAddress_et)).setText("东岗西路1号");
		submit.performClick();
		// The first time slot is checked after the name and the address.
		assertEquals("请选择指定看房时段(首选)！", ShadowToast.getTextOfLatestToast());

		EditText first = (EditText) appoint.findViewById(R.id.subscribeTime_et);
		EditText second = (EditText) appoint.findViewById(R.id.subscribeTime1_et);
		first.performClick();
		pickTime(1, 1);
		// Day 1 and section 1 give tomorrow at 12:00:00 as the field's tag. The field's text ends
		// in " 下午", while section 2 in the second field ends in " 晚上".
		assertEquals(tomorrow("12:00:00"), first.getTag());
		second.performClick();
		pickTime(2, 2);
		assertTrue(first.getText().toString().endsWith(" 下午") && second.getText().toString().endsWith(" 晚上"));
		// subscribeTime_tv clears the first slot, so the next submit is refused again.
		appoint.findViewById(R.id.subscribeTime_tv).performClick();
		assertEquals("", first.getText().toString());
		submit.performClick();
		assertEquals("请选择指定看房时段(首选)！", ShadowToast.getTextOfLatestToast());
		first.performClick();
		// Section 0 in the first field is enough for the submit to go through.
		pickTime(1, 0);
		submit.performClick();
		ServerSupport.waitUntil(() -> appoint.isFinishing());
		assertEquals("预约提交成功", ShadowToast.getTextOfLatestToast());

		// Passes the form's result code and intent back to MainActivity by hand, which reloads the
		// list on the viewing-list tab.
		shadowOf(main).receiveResult(sent, shadowOf(appoint).getResultCode(), shadowOf(appoint).getResultIntent());
		assertEquals("约看清单", ((TextView) main.findViewById(R.id.tv_topBar_title)).getText().toString());
		ServerSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
		// The reloaded list has nothing ticked.
		timeButton.performClick();
		// With no row ticked, the time button shows an alert dialog instead of a toast.
		assertEquals("无房源预约，无法提交!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tab(main, 4);
		ListView agenda = (ListView) main.findViewById(R.id.seehouse_agenda_listview);
		// The agenda has 2 rows, and its first row is a header counting the one house under
		// appointment.
		ServerSupport.waitUntil(() -> agenda.getAdapter() != null && agenda.getAdapter().getCount() == 2);
		assertEquals("预约中的房源共1套", ServerSupport.texts(row(agenda, 0)).get(0));
	}

	/** The label beside the switch's thumb, which view.Switch draws on the right when checked. */
	private static String thumbWord(CompoundButton sex) {
		ViewGroup row = (ViewGroup) sex.getParent();
		// The label sits on the right of the switch when it is checked (index + 1) and on the left
		// when it is not (index - 1).
		return ((TextView) row.getChildAt(row.indexOfChild(sex) + (sex.isChecked() ? 1 : -1))).getText().toString();
	}
}
