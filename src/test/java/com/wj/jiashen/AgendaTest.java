/*
 * Robolectric tests of the viewing schedule flow, using replies arranged through ServerSupport.
 * They cover the schedule tab before and after login, the detail screen and its houses, the change
 * and cancel round trips, and failing requests. Change and cancel screens are driven until they
 * finish. Their result is then handed back to the detail screen through receiveResult, so its
 * onActivityResult runs.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.jiashen.activity.ErShouHouseDescActivity;
import com.wj.jiashen.activity.LoginActivity;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.activity.SeeHouseAgendaCancelActivity;
import com.wj.jiashen.activity.SeeHouseAgendaChangeActivity;
import com.wj.jiashen.activity.SeeHouseAgendaDescActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AgendaTest extends ServerSupport {

	/**
	 * Reads a TextView's current text as a plain String.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until the child is finishing, then delivers its result code and intent to from, paired
	 * with the intent that started it.
	 */
	private static void returnResult(Activity from, Intent sent, Activity finished) {
		ServerSupport.waitUntil(finished::isFinishing);
		shadowOf(from).receiveResult(sent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	@Test
	public void scheduleTabShowsLoginLinkThenTheSchedule() {
		MainActivity main = ServerSupport.launchMain().get();
		AppointmentTest.tab(main, 4);
		View prompt = main.findViewById(R.id.no_seehouse_agenda_ll);
		// Before login, the tab shows the login prompt instead of a list.
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertTrue(ServerSupport.texts(prompt).contains("登录后可查看看房日程"));
		main.findViewById(R.id.kanfang_tv).performClick();
		// The prompt link starts LoginActivity for a result.
		Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		ServerSupport.logIn("C0001");
		// Logging in and then returning resultCode 1 is what makes the tab load the schedule.
		shadowOf(main).receiveResult(login, 1, new Intent());
		ListView list = (ListView) main.findViewById(R.id.seehouse_agenda_listview);
		// The list fills only when the asynchronous reply arrives, so the test waits for the
		// adapter.
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		// The list row shows a formatted date, while the detail screen below shows the full date
		// text.
		assertEquals(Arrays.asList("07月05日(Sat) 12:00:00", "待看房", "东岗西路188号东岗花园南门", "约看房源：2套"),
				ServerSupport.texts(AppointmentTest.row(list, 0)));
	}

	@Test
	public void scheduleDetailOpensHousesAndIsChangedThenCancelled() {
		ServerSupport.logIn("C0001");
		MainActivity main = ServerSupport.launchMain().get();
		AppointmentTest.tab(main, 4);
		ListView list = (ListView) main.findViewById(R.id.seehouse_agenda_listview);
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		// Opens the first schedule's detail screen.
		list.performItemClick(null, 0, 0);
		SeeHouseAgendaDescActivity desc = ServerSupport.next(main, SeeHouseAgendaDescActivity.class).get();
		ListView houses = (ListView) desc.findViewById(R.id.agenda_desc_listview);
		ServerSupport.waitUntil(() -> houses.getAdapter() != null);
		assertEquals("看房时间：2025-07-05 12:00:00", text(desc, R.id.agenda_desc_time_tv));
		assertEquals("看房地点：东岗西路188号东岗花园南门", text(desc, R.id.agenda_desc_addr_tv));
		assertEquals("日程状态：待看房", text(desc, R.id.agenda_desc_status_tv));
		assertEquals("经纪人：张经理  13800000001", text(desc, R.id.agenda_desc_staff_tv));
		assertEquals(2, houses.getAdapter().getCount());
		// The second house is not ITEM_TYPE "0", so the second-hand screen opens with its itemId
		// H013.
		houses.performItemClick(null, 1, 0);
		Intent house = shadowOf(desc).getNextStartedActivity();
		assertEquals(ErShouHouseDescActivity.class.getName(), house.getComponent().getClassName());
		assertEquals("H013", house.getStringExtra("itemId"));

		desc.findViewById(R.id.agenda_change_bt).performClick();
		// The request intent is read with peek, which leaves the queue as it is, and it is kept
		// for returnResult.
		Intent sent = shadowOf(desc).peekNextStartedActivityForResult().intent;
		SeeHouseAgendaChangeActivity change = ServerSupport.next(desc, SeeHouseAgendaChangeActivity.class).get();
		assertEquals("日程变更", text(change, R.id.tv_topBar_title));
		change.findViewById(R.id.submit_change_bt).performClick();
		// Submitting before picking a time only shows a prompt and does not finish the screen.
		assertEquals("请选择您希望的看房日期！", ShadowToast.getTextOfLatestToast());
		change.findViewById(R.id.subtime_et).performClick();
		AppointmentTest.pickTime(1, 0);
		change.findViewById(R.id.submit_change_bt).performClick();
		returnResult(desc, sent, change);
		assertEquals("看房时间已修改", ShadowToast.getTextOfLatestToast());
		// After pickTime(1, 0), the schedule is expected to move to tomorrow at 08:00:00.
		String changed = "看房时间：" + AppointmentTest.tomorrow("08:00:00");
		// The detail screen reloads on resultCode 1, so the test waits for the new time text.
		ServerSupport.waitUntil(() -> text(desc, R.id.agenda_desc_time_tv).equals(changed));

		desc.findViewById(R.id.agenda_cancel_bt).performClick();
		sent = shadowOf(desc).peekNextStartedActivityForResult().intent;
		SeeHouseAgendaCancelActivity cancel = ServerSupport.next(desc, SeeHouseAgendaCancelActivity.class).get();
		// A cancel reason is chosen before submitting.
		cancel.findViewById(R.id.remark_rbtn2).performClick();
		cancel.findViewById(R.id.submit_cancel_bt).performClick();
		returnResult(desc, sent, cancel);
		assertEquals("日程已取消", ShadowToast.getTextOfLatestToast());
		// After the reload, the status row shows the label mapped from "X".
		ServerSupport.waitUntil(() -> text(desc, R.id.agenda_desc_status_tv).equals("日程状态：已取消"));
	}

	@Test
	public void failedScheduleRequestsCloseTheProgressDialog() {
		// All three screens are started with the same progId "P0001".
		Intent prog = new Intent().putExtra("progId", "P0001");
		Activity change = Robolectric.buildActivity(SeeHouseAgendaChangeActivity.class, prog).setup().get();
		change.findViewById(R.id.subtime_et).performClick();
		AppointmentTest.pickTime(1, 0);
		failsAndClosesProgress(() -> change.findViewById(R.id.submit_change_bt).performClick());
		Activity cancel = Robolectric.buildActivity(SeeHouseAgendaCancelActivity.class, prog).setup().get();
		cancel.findViewById(R.id.remark_rbtn2).performClick();
		failsAndClosesProgress(() -> cancel.findViewById(R.id.submit_cancel_bt).performClick());
		// The detail screen's failure comes from the request made in its onCreate, so building the
		// activity is enough to trigger it.
		failsAndClosesProgress(() -> Robolectric.buildActivity(SeeHouseAgendaDescActivity.class, prog).setup());
	}
}
