/*
 * Tests the house and community detail screens against the test server's seed data.
 * openRecommended starts MainActivity, taps a recommended house and waits until the detail's price
 * text is filled. loaded is the wait used to tell that a detail response has been applied, and
 * text, texts and shown read the resulting views. The tests cover the displayed fields, the photo
 * pager and slideshow timing, the same-community strip and list, favouriting and booking, with or
 * without login and on repeated requests. They also cover the nearby-places screen and how failed
 * requests close the progress dialog.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.jiashen.activity.BaiduMapPOIActivity;
import com.wj.jiashen.activity.ErShouHouseDescActivity;
import com.wj.jiashen.activity.ErShouVillageDescActivity;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.activity.SameVillageHouseActivity;
import com.wj.jiashen.activity.ZuFangHouseDescActivity;
import com.wj.jiashen.activity.ZuFangVillageDescActivity;
import com.wj.jiashen.adapter.PhotoViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Extends ServerSupport, so the server and its helpers are at hand.
 */
public class DetailTest extends ServerSupport {

	/** Taps the recommended house at the position (H001 H004 H006 H012 H014 H019) on the home tab; its detail, loaded. */
	private <T extends Activity> T openRecommended(int position, Class<T> type) {
		MainActivity main = ServerSupport.launchMain().get();
		ListView list = (ListView) main.findViewById(R.id.recommend_house_listview);
		// The home list must hold all 6 seeded houses before a position is tapped.
		ServerSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		list.performItemClick(null, position, position);
		// The detail counts as loaded once its price text is not empty.
		return loaded(ServerSupport.next(main, type).get(), R.id.price_tv);
	}

	private static <T extends Activity> T loaded(T activity, int id) {
		// Polls until the TextView at id has any text, which is how these tests know the screen's
		// response has been applied.
		ServerSupport.waitUntil(() -> text(activity, id).length() > 0);
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> texts(Activity activity, int... ids) {
		// Returns the texts in the order of the given ids, so a caller's expected list must follow
		// the same order.
		List<String> out = new ArrayList<String>();
		for (int id : ids) {
			out.add(text(activity, id));
		}
		return out;
	}

	private static boolean shown(Activity activity, int id) {
		// Checks only this view's own visibility, not its parents'.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps the first thumbnail of the same-community strip. */
	private static void tapStrip(Activity activity) {
		((ViewGroup) activity.findViewById(R.id.same_village_ll)).getChildAt(0).findViewById(R.id.same_village_iv).performClick();
	}

	@Test
	public void houseDetailShowsFieldsPhotosAndSameCommunityHouses() {
		ZuFangHouseDescActivity rent = openRecommended(0, ZuFangHouseDescActivity.class);
		assertEquals(Arrays.asList("东岗花园 精装两室 整租", "东岗花园", "城关区 东岗西路", "1800", "两室一厅一卫", "85", "5", "精装修",
				"2008", "东岗西路188号3单元502", "整租", "热水器、宽带、可做饭、家电、带家具", "2025-06-01", "2025-06-10"),
				texts(rent, R.id.community_name_tv, R.id.community_name_textview, R.id.area_road_tv, R.id.price_tv, R.id.room_combo_tv,
					R.id.area_tv, R.id.floor_tv, R.id.decoration_tv, R.id.build_year_tv, R.id.address_tv, R.id.formal_tv,
					R.id.housing_config_tv, R.id.create_date_tv, R.id.checkin_date_tv));
		ViewPager pager = (ViewPager) rent.findViewById(R.id.pager);
		assertTrue(pager.getAdapter() instanceof PhotoViewAdapter);
		// Three photos fill the pager, and the wait below passes once the slideshow has moved on
		// to page 1.
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(shown(rent, R.id.indicator));
		ServerSupport.waitUntil(() -> pager.getCurrentItem() == 1);
		// The strip holds the community's other two rent houses, shown by price. Tapping the first
		// opens its own detail.
		assertEquals("2套", text(rent, R.id.same_village_house_tv));
		assertEquals(Arrays.asList("1200", "900"), ServerSupport.texts(rent.findViewById(R.id.same_village_ll)));
		tapStrip(rent);
		ZuFangHouseDescActivity other = loaded(ServerSupport.next(rent, ZuFangHouseDescActivity.class).get(), R.id.price_tv);
		assertEquals("东岗花园 一室一厅 整租", text(other, R.id.community_name_tv));

		// Position 3 is H012, a sale house, so the sale detail screen opens.
		ErShouHouseDescActivity sale = openRecommended(3, ErShouHouseDescActivity.class);
		assertEquals(Arrays.asList("东岗花园 三室两厅 满五唯一", "1180000", "9833", "三室两厅一卫", "120", "9", "精装修", "2008", "南北",
				"普通住宅", "东岗西路188号6单元901"),
				texts(sale, R.id.community_name_tv, R.id.price_tv, R.id.pm_price_tv, R.id.room_combo_tv, R.id.area_tv, R.id.floor_tv,
					R.id.decoration_tv, R.id.build_year_tv, R.id.orientations_tv, R.id.formal_tv, R.id.address_tv));
		// SP_TAG 11010110: tags 1, 2, 4, 6 and 7
		int[] tags = {R.id.feature_button1_text, R.id.feature_button2_text, R.id.feature_button3_text, R.id.feature_button4_text,
				R.id.feature_button5_text, R.id.feature_button6_text, R.id.feature_button7_text};
		StringBuilder flags = new StringBuilder();
		for (int id : tags) {
			// Builds one character per tag button, in order. The first seven characters of SP_TAG,
			// "1101011", must match which buttons are shown.
			flags.append(shown(sale, id) ? '1' : '0');
		}
		assertEquals("1101011", flags.toString());
		// the first photo is a video: the play sign shows over it
		assertTrue(shown(sale, R.id.item_playbig_image));
		assertEquals(2, ((ViewPager) sale.findViewById(R.id.pager)).getAdapter().getCount());
		tapStrip(sale);
		ErShouHouseDescActivity saleOther = loaded(ServerSupport.next(sale, ErShouHouseDescActivity.class).get(), R.id.price_tv);
		assertEquals("760000", text(saleOther, R.id.price_tv));
	}

	@Test
	public void favouriteAddsAndRemovesWhenLoggedIn() {
		ServerSupport.logIn("C0001");
		ZuFangHouseDescActivity rent = openRecommended(1, ZuFangHouseDescActivity.class);
		assertTrue(shown(rent, R.id.shoucang_imageview));
		assertFalse(shown(rent, R.id.yi_shoucang_imageview));
		rent.findViewById(R.id.shoucang_imageview).performClick();
		ServerSupport.waitUntil(() -> shown(rent, R.id.yi_shoucang_imageview));
		assertFalse(shown(rent, R.id.shoucang_imageview));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		rent.findViewById(R.id.yi_shoucang_imageview).performClick();
		ServerSupport.waitUntil(() -> shown(rent, R.id.shoucang_imageview));
		assertFalse(shown(rent, R.id.yi_shoucang_imageview));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookingAddsHouseToViewingList() {
		ServerSupport.logIn("C0001");
		ErShouHouseDescActivity sale = openRecommended(4, ErShouHouseDescActivity.class);
		sale.findViewById(R.id.see_house_bt).performClick();
		ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.appointment_time) != null);
		assertTrue(shown(sale, R.id.see_house_bt1));
		ShadowDialog.getLatestDialog().findViewById(R.id.appointment_time).performClick();
		MainActivity main = ServerSupport.next(sale, MainActivity.class).get();
		// MainActivity opens on tab 3, the viewing list, which then shows the booked house.
		assertEquals(3, main.Toolbar_Flag);
		ListView list = (ListView) main.findViewById(R.id.appointment_listview);
		ServerSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(ServerSupport.texts(row).toString(), ServerSupport.texts(row).contains("南关嘉苑 三室两厅两卫 精装"));
	}

	@Test
	public void loggedOutFavouriteAndBookingAskForLoginAndSendNothing() {
		ErShouHouseDescActivity sale = openRecommended(3, ErShouHouseDescActivity.class);
		int dialogs = ShadowDialog.getShownDialogs().size();
		sale.findViewById(R.id.shoucang_imageview).performClick();
		assertEquals("您还没有登录!", ShadowToast.getTextOfLatestToast());
		// The toast is cleared between taps, so the second assert can only pass on a toast from
		// the booking tap.
		ShadowToast.reset();
		sale.findViewById(R.id.see_house_bt).performClick();
		assertEquals("您还没有登录!", ShadowToast.getTextOfLatestToast());
		ServerSupport.waitUntil(() -> true);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertTrue(shown(sale, R.id.shoucang_imageview));
		assertTrue(shown(sale, R.id.see_house_bt));
	}

	@Test
	public void refusedRequestsShowTheServersMessageAndReopenedHouseShowsItsState() {
		ServerSupport.logIn("C0001");
		ZuFangHouseDescActivity first = openRecommended(1, ZuFangHouseDescActivity.class);
		ZuFangHouseDescActivity stale = openRecommended(1, ZuFangHouseDescActivity.class);
		first.findViewById(R.id.shoucang_imageview).performClick();
		ServerSupport.waitUntil(() -> shown(first, R.id.yi_shoucang_imageview));
		first.findViewById(R.id.see_house_bt).performClick();
		ServerSupport.waitUntil(() -> shown(first, R.id.see_house_bt1));
		Dialog success = ShadowDialog.getLatestDialog();

		stale.findViewById(R.id.shoucang_imageview).performClick();
		// Both refusals show the server's message as a toast and leave the stale screen's buttons
		// unchanged.
		ServerSupport.waitUntil(() -> "已收藏该房源".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shown(stale, R.id.shoucang_imageview));
		assertFalse(shown(stale, R.id.yi_shoucang_imageview));
		stale.findViewById(R.id.see_house_bt).performClick();
		ServerSupport.waitUntil(() -> "该房源已在看房清单中".equals(ShadowToast.getTextOfLatestToast()));
		Dialog latest = ShadowDialog.getLatestDialog();
		// No new booking dialog may appear. The latest dialog is either the first screen's success
		// dialog or one without appointment_time.
		assertTrue(latest == success || latest.findViewById(R.id.appointment_time) == null);

		// A fresh screen of the same house shows the favourited and booked state from the server.
		ZuFangHouseDescActivity again = openRecommended(1, ZuFangHouseDescActivity.class);
		assertTrue(shown(again, R.id.yi_shoucang_imageview));
		assertFalse(shown(again, R.id.shoucang_imageview));
		assertTrue(shown(again, R.id.see_house_bt1));
		assertFalse(shown(again, R.id.see_house_bt));
	}

	@Test
	public void communityDetailAndSameCommunityList() {
		ZuFangHouseDescActivity rent = openRecommended(0, ZuFangHouseDescActivity.class);
		rent.findViewById(R.id.llayout_check_in).performClick();
		// The community page counts as loaded once its developer text is set.
		ZuFangVillageDescActivity village = loaded(ServerSupport.next(rent, ZuFangVillageDescActivity.class).get(), R.id.developer_tv);
		assertEquals(Arrays.asList("东岗花园", "东岗花园", "城关区 东岗西路", "住宅", "3", "2008", "32000", "2.7", "86000", "35%", "金城物业", "420",
				"1.2元/㎡·月", "兰州东岗置业", "3套"),
				texts(village, R.id.community_name_tv, R.id.community_name_textview, R.id.area_road_tv, R.id.community_type_tv,
					R.id.item_sum_tv, R.id.build_year_tv, R.id.area_tv, R.id.capacity_rate_tv, R.id.build_area_tv, R.id.green_rate_tv,
					R.id.property_manage_tv, R.id.parking_sum_tv, R.id.property_price_tv, R.id.developer_tv,
					R.id.same_village_house_tv));
		assertTrue(text(village, R.id.community_desc_tv).startsWith("东岗花园位于城关区"));
		assertEquals(2, ((ViewPager) village.findViewById(R.id.pager)).getAdapter().getCount());
		// The rent community strip lists all three rent houses, the opened one included. Its first
		// entry is H001.
		assertEquals(Arrays.asList("1800", "1200", "900"), ServerSupport.texts(village.findViewById(R.id.same_village_ll)));
		tapStrip(village);
		assertEquals("H001", ServerSupport.next(village, ZuFangHouseDescActivity.class).get().getIntent().getStringExtra("itemId"));

		village.findViewById(R.id.llayout_address_detail).performClick();
		SameVillageHouseActivity same = ServerSupport.next(village, SameVillageHouseActivity.class).get();
		ListView list = (ListView) same.findViewById(R.id.samevillage_houselistview);
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		// The same-community list holds 5 houses. Position 3 is the sale house H012.
		assertEquals(5, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		ErShouHouseDescActivity sale = loaded(ServerSupport.next(same, ErShouHouseDescActivity.class).get(), R.id.price_tv);
		assertEquals("东岗花园 三室两厅 满五唯一", text(sale, R.id.community_name_tv));

		sale.findViewById(R.id.llayout_check_in).performClick();
		ErShouVillageDescActivity saleVillage = loaded(ServerSupport.next(sale, ErShouVillageDescActivity.class).get(),
					R.id.developer_tv);
		assertEquals("9800", text(saleVillage, R.id.price_tv));
		// The sale community page counts only its 2 sale houses and lists their prices.
		assertEquals("2", text(saleVillage, R.id.item_sum_tv));
		assertEquals(Arrays.asList("1180000", "760000"), ServerSupport.texts(saleVillage.findViewById(R.id.same_village_ll)));
	}

	@Test
	public void nearbyPlacesOfTheHouse() {
		int[] ids = {R.id.subway_poi_tv, R.id.bus_poi_tv, R.id.hospital_poi_tv, R.id.bank_poi_tv, R.id.supermarket_poi_tv,
				R.id.store_poi_tv, R.id.park_poi_tv, R.id.school_poi_tv};
		ZuFangHouseDescActivity rent = openRecommended(1, ZuFangHouseDescActivity.class);
		rent.findViewById(R.id.baidumap_poi_rl).performClick();
		Intent intent = shadowOf(rent).peekNextStartedActivity();
		// Coordinates travel as string extras in the intent that opens the map screen.
		assertEquals("36.0580", intent.getStringExtra("latitude"));
		assertEquals("103.8200", intent.getStringExtra("longitude"));
		BaiduMapPOIActivity poi = ServerSupport.next(rent, BaiduMapPOIActivity.class).get();
		// The school field is used as the signal that the search has finished, as it leaves its
		// "正在查询…" text only then.
		ServerSupport.waitUntil(() -> !text(poi, R.id.school_poi_tv).equals("正在查询…"));
		// Checks every category except bus (ids[1]), which is compared separately as a set.
		assertEquals(Arrays.asList("无", "兰州大学第一医院", "工商银行(西关支行)", "新华百货超市", "西单商场", "滨河公园", "兰州市第五中学"),
				texts(poi, ids[0], ids[2], ids[3], ids[4], ids[5], ids[6], ids[7]));
		// the lines of 西关什字 and 小稍门外, each once
		assertEquals(new HashSet<String>(Arrays.asList("1路", "7路", "31路", "105路", "12路")),
				new HashSet<String>(Arrays.asList(text(poi, ids[1]).split("; "))));

		// 培黎雅居 has no place of any kind within 500 m
		ErShouHouseDescActivity sale = openRecommended(5, ErShouHouseDescActivity.class);
		sale.findViewById(R.id.baidumap_poi_rl).performClick();
		BaiduMapPOIActivity none = ServerSupport.next(sale, BaiduMapPOIActivity.class).get();
		ServerSupport.waitUntil(() -> !text(none, R.id.school_poi_tv).equals("正在查询…"));
		for (int id : ids) {
			assertEquals("无", text(none, id));
		}
	}

	@Test
	public void failedRequestsCloseTheProgressDialogAndChangeNothing() {
		ServerSupport.logIn("C0001");
		ErShouHouseDescActivity sale = openRecommended(4, ErShouHouseDescActivity.class);
		failsAndClosesProgress(() -> sale.findViewById(R.id.see_house_bt).performClick());
		// no viewing was booked: the booking button stays
		assertTrue(shown(sale, R.id.see_house_bt));
		assertFalse(shown(sale, R.id.see_house_bt1));

		// A directly built rent detail whose first load fails inside failsAndClosesProgress.
		ActivityController<ZuFangHouseDescActivity> rent = Robolectric.buildActivity(ZuFangHouseDescActivity.class,
				new Intent().putExtra("itemId", "H001"));
		failsAndClosesProgress(rent::setup);
		// no detail, no coordinates: the map row opens nothing
		rent.get().findViewById(R.id.baidumap_poi_rl).performClick();
		assertNull(shadowOf(rent.get()).getNextStartedActivity());
	}

	@Test
	public void slideshowStartsWhenThePicturesComeLateAndRunsOnlyWhileShown() throws InterruptedException {
		ActivityController<ZuFangHouseDescActivity> rent = Robolectric.buildActivity(ZuFangHouseDescActivity.class,
				new Intent().putExtra("itemId", "H001")).create().start();
		// the answer waits on the main thread while the first tick finds no pictures
		Thread.sleep(3500);
		// The activity is started but not resumed, so the answer has not been applied yet and the
		// pager has no adapter.
		assertNull(((ViewPager) rent.get().findViewById(R.id.pager)).getAdapter());
		rent.resume().visible();
		ViewPager pager = (ViewPager) rent.get().findViewById(R.id.pager);
		// Once resumed, the late pictures arrive and the slideshow still advances to page 1.
		ServerSupport.waitUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
		rent.pause().stop();
		Thread.sleep(3500);
		ServerSupport.waitUntil(() -> true);
		// While stopped, 3.5 s pass without the page changing, so the slideshow ran only while the
		// screen was shown.
		assertEquals(1, pager.getCurrentItem());
		rent.start().resume();
		// Resuming restarts the slideshow, and it moves on to page 2.
		ServerSupport.waitUntil(() -> pager.getCurrentItem() == 2);
	}

	@Test
	public void failedCommunityRequestsCloseTheProgressDialog() {
		for (Class<? extends Activity> screen : Arrays.asList(ZuFangVillageDescActivity.class,
				ErShouVillageDescActivity.class, SameVillageHouseActivity.class)) {
			failsAndClosesProgress(() -> Robolectric.buildActivity(screen, new Intent().putExtra("commId", "CM01")).setup());
		}
	}
}
