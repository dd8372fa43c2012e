/*
 * Tests the entrust screens. These are DelegationActivity with its call button, the rent form
 * DelegationZuFangActivity and the sale form DelegationErShouActivity. choose sets a spinner and
 * reports the options it then offers, because selecting one spinner refills the ones after it.
 * fill completes a form, requests an SMS code and reads that code back from the test server. The
 * tests then check the order of the field checks, the request parameters for logged-out and
 * logged-in users, the allowed room-type combinations, and whether the entrusted sale house can be
 * found through search.
 */
package com.wj.jiashen;

import static com.wj.jiashen.LoginTest.toastAfter;
import static com.wj.jiashen.LoginTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.wj.jiashen.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Uses the server, the login helper and failsAndClosesProgress from ServerSupport.
 */
public class DelegationTest extends ServerSupport {

	private static String choose(Activity a, int id, int position) {
		Spinner spinner = (Spinner) a.findViewById(id);
		// setSelection alone does not deliver the selection callback. Idling the main looper does,
		// so dependent spinners are refilled before this method reads them.
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		String items = "";
		// Concatenates the item labels with no separator. For example, after shi position 3 and
		// ting position 0, the wei spinner yields "一卫两卫".
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			items += spinner.getAdapter().getItem(i);
		}
		return items;
	}

	/** Fills the form for a 三室两厅两卫 in 南关嘉苑; returns the code sent to the phone. */
	private String fill(Activity form) {
		type(form, R.id.village_name_et, "南关嘉苑");
		type(form, R.id.unit_num_et, "3栋");
		type(form, R.id.room_num_et, "501");
		type(form, R.id.area_et, "128");
		// Position 3 gives the three-room choice named in the javadoc. The asserts that follow
		// show ting then offers only "两厅", and wei offers two choices.
		choose(form, R.id.shi_spinner, 3);
		assertEquals("两厅", choose(form, R.id.ting_spinner, 0));
		assertEquals("一卫两卫", choose(form, R.id.wei_spinner, 1));
		type(form, R.id.price_et, "1500000");
		type(form, R.id.cust_name_et, "王女士");
		form.findViewById(R.id.sex_woman_rbtn).performClick();
		type(form, R.id.contactphone_et, "13912345678");
		// Tapping the code button must toast "验证码已发送" and start the countdown on yz_code_tv_1
		// before the code can be read from the server.
		assertEquals("验证码已发送", toastAfter(form.findViewById(R.id.yz_code_tv)));
		LoginTest.countsDown(form.findViewById(R.id.yz_code_tv_1));
		return LoginTest.smsCode(server, "13912345678");
	}

	@Test
	public void delegationOpensFormsAndCallsAndLoggedOutRentalChecksFields() {
		MainActivity main = ServerSupport.launchMain().get();
		main.findViewById(R.id.delegation_btn_tv).performClick();
		DelegationActivity delegation = ServerSupport.next(main, DelegationActivity.class).get();
		delegation.findViewById(R.id.phone_delegation_tv).performClick();
		Intent call = shadowOf(delegation).getNextStartedActivity();
		// The call button starts ACTION_CALL to tel:4000000000 directly, not the dialer.
		assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
		delegation.findViewById(R.id.delegation_zufang_btn).performClick();
		DelegationZuFangActivity form = ServerSupport.next(delegation, DelegationZuFangActivity.class).get();
		assertEquals("在线委托出租", form.getTitle());

		View submit = form.findViewById(R.id.delegation_zufang_submit);
		// An empty form fails first on the community name.
		assertEquals("小区名称不能为空", toastAfter(submit));
		String code = fill(form);
		assertEquals("验证码不能为空", toastAfter(submit));
		// Picks a six-digit code that is certain to differ from the real one: "111111" if the real
		// code is "000000", otherwise "000000".
		type(form, R.id.yanzhengma_et, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码不正确!", toastAfter(submit));
		type(form, R.id.yanzhengma_et, code);
		assertEquals("委托提交成功", toastAfter(submit));
		// The rent form sends itemType "0", and custId is empty while logged out.
		assertEquals("0", form.getRequestParams().get("itemType"));
		assertEquals("", form.getRequestParams().get("custId"));
	}

	@Test
	public void loggedInSaleFormSendsCustomerAndTheHouseIsFoundForSale() {
		ServerSupport.logIn("C0001");
		MainActivity main = ServerSupport.launchMain().get();
		main.findViewById(R.id.btn_topBar_funcR).performClick();
		main.findViewById(R.id.delegation_ll).performClick();
		DelegationActivity delegation = ServerSupport.next(main, DelegationActivity.class).get();
		delegation.findViewById(R.id.delegation_maifang_btn).performClick();
		DelegationErShouActivity form = ServerSupport.next(delegation, DelegationErShouActivity.class).get();
		assertEquals("在线委托出售", form.getTitle());
		type(form, R.id.yanzhengma_et, fill(form));
		assertEquals("委托提交成功", toastAfter(form.findViewById(R.id.delegation_zufang_submit)));
		// The sale form sends itemType "1", roomCombo "05" for three rooms, two halls and two
		// baths, and the logged-in customer's id.
		assertEquals("1 05 C0001", form.getRequestParams().get("itemType") + " " + form.getRequestParams().get("roomCombo")
				+ " " + form.getRequestParams().get("custId"));

		((AdapterView<?>) main.findViewById(R.id.GridView_toolbar)).performItemClick(null, 2, 2); // 二手房
		main.findViewById(R.id.btn_topBar_search).performClick();
		SearchPageActivity search = ServerSupport.next(main, SearchPageActivity.class).get();
		type(search, R.id.put_villagename_et, "南关嘉苑");
		search.findViewById(R.id.search_villagename_tv).performClick();
		SearchResultListActivity result = ServerSupport.next(search, SearchResultListActivity.class).get();
		View list = result.findViewById(R.id.search_result_listview);
		// The entrusted house appears in the search results under its community and room type.
		ServerSupport.waitUntil(() -> ServerSupport.texts(list).contains("南关嘉苑 三室两厅两卫"));
	}

	@Test
	public void roomSpinnersOfferOnlyKnownRoomTypesAndNoRoomsIsRefused() {
		DelegationZuFangActivity form = Robolectric.buildActivity(DelegationZuFangActivity.class).setup().get();
		String known = "一室一厅一卫 两室一厅一卫 两室两厅一卫 三室两厅一卫 三室两厅两卫 四室两厅两卫 五室三厅三卫 一室两厅一卫 四室两厅三卫 两室两厅两卫";
		Spinner shi = (Spinner) form.findViewById(R.id.shi_spinner);
		Spinner ting = (Spinner) form.findViewById(R.id.ting_spinner);
		Spinner wei = (Spinner) form.findViewById(R.id.wei_spinner);
		// Room position 0 is left out of the loop. At 311 it stands for no room type, which the
		// form refuses.
		for (int s = 1; s < 6; s++) {
			choose(form, R.id.shi_spinner, s);
			// The ting and wei counts are read inside the loops, because each choice refills the
			// spinners after it.
			for (int t = 0; t < ting.getCount(); t++) {
				choose(form, R.id.ting_spinner, t);
				for (int w = 0; w < wei.getCount(); w++) {
					choose(form, R.id.wei_spinner, w);
					String combo = "" + shi.getSelectedItem() + ting.getSelectedItem() + wei.getSelectedItem();
					assertTrue(combo, known.contains(combo));
				}
			}
		}
		choose(form, R.id.shi_spinner, 0);
		type(form, R.id.village_name_et, "南关嘉苑");
		type(form, R.id.unit_num_et, "3栋");
		type(form, R.id.room_num_et, "501");
		type(form, R.id.area_et, "128");
		// All other required fields before the room type are filled, so the refusal can only come
		// from the room type.
		assertEquals("房型不能为空", toastAfter(form.findViewById(R.id.delegation_zufang_submit)));
	}

	@Test
	public void failedCodeRequestClosesTheProgressDialog() {
		DelegationZuFangActivity form = Robolectric.buildActivity(DelegationZuFangActivity.class).setup().get();
		type(form, R.id.contactphone_et, "13912345678");
		// Checks that a failed code request closes the progress dialog.
		failsAndClosesProgress(() -> form.findViewById(R.id.yz_code_tv).performClick());
	}
}
