/*
 * Drives the main screen's top-bar menu with Robolectric against the fresh server that
 * ServerSupport starts for each test, with customer C0001 already logged in. tap opens the menu
 * and clicks one entry, row waits for a list to fill and builds one row view, and
 * ServerSupport.next starts the activity the app last launched so a test can follow it from screen
 * to screen. The tests cover the menu entries and logout, favouriting a house and reopening it
 * from favourites, changing the password, and failed requests closing the progress dialog.
 */
package com.wj.jiashen;

import static com.wj.jiashen.LoginTest.pref;
import static com.wj.jiashen.LoginTest.toastAfter;
import static com.wj.jiashen.LoginTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.wj.jiashen.activity.*;
import com.wj.jiashen.adapter.MyCollectionAdapter;
import com.wj.jiashen.entity.MyCollectionInfoList;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends ServerSupport {

	private static final String NAME = "东岗花园 三室两厅 满五唯一"; // H012, a video house

	@Before
	public void logInSeedCustomer() {
		// JUnit runs the superclass @Before first, so the server address is saved before these
		// login values, and the main screen then starts logged in.
		ServerSupport.logIn("C0001");
	}

	private static void tap(MainActivity main, int id) {
		// The entries can only be reached once the top bar's right-hand button has opened the
		// menu, so that button is clicked first each time.
		main.findViewById(R.id.btn_topBar_funcR).performClick();
		main.findViewById(id).performClick();
	}

	private static View row(AdapterView<?> list, int i) {
		// The adapter is set only after the server answers, and index i needs count > i; row 3,
		// for example, needs at least four houses. A null convertView makes getView build a fresh
		// row.
		ServerSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
		return list.getAdapter().getView(i, null, list);
	}

	private static String imageUrl(View row) {
		return ((NetworkImageView) row.findViewById(R.id.recommond_house_image)).getImageURL();
	}

	@Test
	public void menuShowsAgentAndFavouritesAndItsEntriesOpenTheirScreens() {
		MainActivity main = ServerSupport.launchMain().get();
		tap(main, R.id.call_telephone_ll);
		Intent call = shadowOf(main).getNextStartedActivity();
		// Joining the action and data into one string makes a single assertion report both on
		// failure.
		assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
		TextView favs = (TextView) main.findViewById(R.id.mycollection_tv);
		NetworkImageView agent = (NetworkImageView) main.findViewById(R.id.jingjiren_imageview);
		// The favourites count and the agent picture both come from the server, so the test waits
		// for both before checking the image URL.
		ServerSupport.waitUntil(() -> favs.getText().toString().equals("我的收藏（0）") && agent.getVisibility() == View.VISIBLE);
		assertEquals(server.getBaseUrl() + "images/agent1.png", agent.getImageURL());
		tap(main, R.id.delegation_ll);
		ServerSupport.next(main, DelegationActivity.class);
		tap(main, R.id.about_my_ll);
		ServerSupport.next(main, AboutMyActivity.class);
		tap(main, R.id.my_city_ll);
		assertEquals("城市选择", ServerSupport.next(main, OpenChooseAreaActivity.class).get().getTitle());

		tap(main, R.id.logout_ll);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work that the confirm button posted before the push and
		// login state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(JPushInterface.isPushStopped(main));
		// Nothing may come before the bar, so the first three login values must all read back
		// empty.
		assertEquals("|CUST_STATE", pref("CUST_ID") + pref("SERIAL_NUMBER") + pref("REG_DATE") + "|" + pref("CUST_STATE"));
		MainActivity home = ServerSupport.next(main, MainActivity.class).get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_main_bm).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_login_ll).getVisibility());
	}

	@Test
	public void videoHouseListsItsImagePartAndFavouritesShowRoomTypeText() {
		MainActivity main = ServerSupport.launchMain().get();
		String image = server.getBaseUrl() + "images/house1.png";
		ListView recommended = (ListView) main.findViewById(R.id.recommend_house_listview);
		View h012 = row(recommended, 3);
		assertEquals(NAME, ServerSupport.texts(h012).get(0));
		assertEquals(image, imageUrl(h012));
		recommended.performItemClick(null, 3, 0);
		ErShouHouseDescActivity detail = ServerSupport.next(main, ErShouHouseDescActivity.class).get();
		View fav = detail.findViewById(R.id.shoucang_imageview);
		ServerSupport.waitUntil(() -> fav.getVisibility() == View.VISIBLE);
		// The favourite icon is shown only once the detail has loaded, and the successful
		// favourite gives the collection list below its single row.
		assertEquals("收藏成功", toastAfter(fav));

		tap(main, R.id.mycollection_ll);
		MyCollectionActivity collection = ServerSupport.next(main, MyCollectionActivity.class).get();
		ListView list = (ListView) collection.findViewById(R.id.my_collection_listview);
		View row = row(list, 0);
		// texts skips hidden and empty TextViews, so the first four entries are the visible name,
		// layout line, price and tag, in layout order.
		assertEquals("[" + NAME + ", 三室两厅一卫  |  120㎡    |  9层, 1180000, 满五唯一]", ServerSupport.texts(row).subList(0, 4).toString());
		assertEquals(image, imageUrl(row));
		list.performItemClick(null, 0, 0);
		assertEquals("H012", ServerSupport.next(collection, ErShouHouseDescActivity.class).get().getIntent().getStringExtra("itemId"));
	}

	@Test
	public void favouriteRowReusedForABareHouseDropsTagsAndPicture() {
		HomeTest.reusedRowShowsOnlyItsOwnTagsAndPicture(new MyCollectionAdapter(org.robolectric.RuntimeEnvironment.getApplication(),
				HomeTest.taggedThenBare(MyCollectionInfoList[].class)));
	}

	@Test
	public void changePasswordChecksEntriesAndTheNewOneLogsIn() {
		MainActivity main = ServerSupport.launchMain().get();
		tap(main, R.id.change_password_ll);
		ChangePasswordActivity change = ServerSupport.next(main, ChangePasswordActivity.class).get();
		View submit = change.findViewById(R.id.immediately_modify_tv);
		// The empty old password is reported before anything else is checked.
		assertEquals("旧密码不能为空！", toastAfter(submit));
		type(change, R.id.old_password_et, "111111");
		type(change, R.id.put_password_et, "222222");
		type(change, R.id.confirm_password_et, "333333");
		// The mismatch between the two new entries is caught before any request, and the wrong old
		// password is then rejected by the server.
		assertEquals("2次新密码输入不一致！", toastAfter(submit));
		type(change, R.id.confirm_password_et, "222222");
		assertEquals("原密码错误", toastAfter(submit));
		type(change, R.id.old_password_et, "123456");
		assertEquals("密码修改成功", toastAfter(submit));
		// Logging in with the new password shows that the change reached the server.
		LoginTest.logIn(main, LoginTest.openLogin(main), "13900000000", "222222");
	}

	@Test
	public void failedFavouritesAndPasswordRequestsCloseTheProgressDialog() {
		failsAndClosesProgress(() -> Robolectric.buildActivity(MyCollectionActivity.class).setup());
		// The activity is built while the server still runs, and all three fields pass their
		// checks, so only the request itself can fail.
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change, R.id.old_password_et, "123456");
		type(change, R.id.put_password_et, "222222");
		type(change, R.id.confirm_password_et, "222222");
		failsAndClosesProgress(() -> change.findViewById(R.id.immediately_modify_tv).performClick());
	}
}
