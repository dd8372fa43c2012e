/*
 * Tests MainActivity's home tab against the test server. This includes the ad carousel and its
 * timer, the special-service grid, the recommended-house list and its row reuse, the toolbar tabs,
 * the top-bar entries, back-press handling, broadcasts and behaviour with the server down. loaded
 * waits until the recommended list has an adapter, which is taken as the point where the home data
 * is on screen. shownAd finds the pager child for the current ad through the jump URL stored in
 * its tag. taggedThenBare and reusedRowShowsOnlyItsOwnTagsAndPicture are static, so other tests
 * can run the same row-reuse check on other adapters.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.wj.jiashen.activity.ChooseHouseTypeActivity;
import com.wj.jiashen.activity.DelegationActivity;
import com.wj.jiashen.activity.ErShouHouseDescActivity;
import com.wj.jiashen.activity.JumpWebPageActivity;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.activity.SpecServActivity;
import com.wj.jiashen.activity.ZuFangHouseDescActivity;
import com.wj.jiashen.adapter.RecommendHouseAdapter;
import com.wj.jiashen.entity.RecommendHouseInfoList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Extends ServerSupport for the server and launch helpers.
 */
public class HomeTest extends ServerSupport {

	private static MainActivity loaded(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.recommend_house_listview);
		// An adapter on the recommended list is taken as the sign that the home data has been
		// applied.
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		return main;
	}

	/** The shown page; the seed's ads are ad1..ad3 in order. */
	private static View shownAd(ViewPager pager) {
		// Item 0 gives "/page/ad1.html". ViewPager children are not kept in adapter order, so the
		// page is found by the jump URL in its tag.
		String jumpPage = "/page/ad" + (pager.getCurrentItem() + 1) + ".html";
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (((String) pager.getChildAt(i).getTag()).endsWith(jumpPage)) {
				return pager.getChildAt(i);
			}
		}
		// Fails if no laid-out child carries the current page's URL.
		throw new AssertionError("no page for " + jumpPage);
	}

	@Test
	public void adCarouselShowsServerAdsMovesEveryThreeSecondsAndOpensJumpUrl() throws Exception {
		ActivityController<MainActivity> controller = ServerSupport.launchMain();
		MainActivity main = loaded(controller.get());
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Reads CirclePageIndicator's private mViewPager field to check that the indicator is
		// bound to this pager.
		java.lang.reflect.Field bound = com.viewpagerindicator.CirclePageIndicator.class.getDeclaredField("mViewPager");
		bound.setAccessible(true);
		assertSame(pager, bound.get(main.findViewById(R.id.indicator)));
		NetworkImageView ad = (NetworkImageView) shownAd(pager);
		// Image URLs are built from the server base, e.g. item 1 gives images/ad2.png.
		assertEquals(server.getBaseUrl() + "images/ad" + (pager.getCurrentItem() + 1) + ".png", ad.getImageURL());
		ServerSupport.waitUntil(() -> ad.getDrawable() instanceof BitmapDrawable);
		// Waits until the image has been fetched and decoded. The served picture is 64 pixels
		// wide.
		assertEquals(64, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());

		// A fresh start gets a fresh timer (the first one may tick before the ads arrive).
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		int start = pager.getCurrentItem();
		long t0 = System.currentTimeMillis();
		// The next page wraps modulo 3. For example, start 2 waits for page 0.
		ServerSupport.waitUntil(() -> pager.getCurrentItem() == (start + 1) % 3);
		// At least 2.5 s must pass before the move, so the new timer did not fire right away.
		assertTrue(System.currentTimeMillis() - t0 >= 2500);

		shownAd(pager).performClick();
		JumpWebPageActivity web = ServerSupport.next(main, JumpWebPageActivity.class).get();
		WebView webView = (WebView) web.findViewById(R.id.webpage_web);
		assertEquals(server.getBaseUrl() + "page/ad" + ((start + 1) % 3 + 1) + ".html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void adsThatArriveOnAnotherTabShowOnTheHomeTab() {
		// As ZuFangHouseDescActivity opens the appointment list after booking.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
		// Toolbar_Flag is passed as the string "3", which opens MainActivity on the viewing-list
		// tab.
		intent.putExtra("Toolbar_Flag", "3");
		MainActivity main = loaded(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
		GridView toolbar = (GridView) main.findViewById(R.id.GridView_toolbar);
		toolbar.performItemClick(toolbar.getChildAt(0), 0, 0);
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		// The ads still load into the home pager even though another tab was showing when they
		// arrived.
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	public void specialServiceShowsNameAndIconAndOpensItsPage() {
		MainActivity main = loaded(ServerSupport.launchMain().get());
		GridView grid = (GridView) main.findViewById(R.id.grid_func);
		// The grid holds 4 services. Cell 1 shows only its name, with the icon URL from the
		// server.
		assertEquals(4, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals(Arrays.asList("保洁服务"), ServerSupport.texts(cell));
		assertEquals(server.getBaseUrl() + "images/serv2.png",
				((NetworkImageView) cell.findViewById(R.id.main_grid_item_image)).getImageURL());

		// Tapping the cell opens SpecServActivity. Its title, detail text and first picture all
		// come from the same service.
		grid.performItemClick(cell, 1, 1);
		SpecServActivity page = ServerSupport.next(main, SpecServActivity.class).get();
		assertEquals("保洁服务", ((TextView) page.findViewById(R.id.tv_topBar_title)).getText().toString());
		assertEquals("日常保洁、开荒保洁、家电清洗。", ((TextView) page.findViewById(R.id.specserv_detail_tv)).getText().toString());
		ViewPager pictures = (ViewPager) page.findViewById(R.id.specserv_vp);
		assertEquals(server.getBaseUrl() + "images/serv2.png",
				((NetworkImageView) pictures.getChildAt(0)).getImageURL());
	}

	@Test
	public void homeShowsSeedRecommendedHousesAndOpensRentOrSaleDetail() {
		MainActivity main = loaded(ServerSupport.launchMain().get());
		ListView list = (ListView) main.findViewById(R.id.recommend_house_listview);
		// All 6 seeded houses are listed in seed order, and the first text of each row is its
		// title.
		assertEquals(6, list.getAdapter().getCount());
		String[] names = new String[6];
		for (int i = 0; i < 6; i++) {
			names[i] = ServerSupport.texts(list.getAdapter().getView(i, null, list)).get(0);
		}
		assertEquals(Arrays.asList("东岗花园 精装两室 整租", "南关嘉苑 两室两厅 整租", "雁滩新城 两室一厅 整租",
				"东岗花园 三室两厅 满五唯一", "南关嘉苑 三室两厅两卫 精装", "培黎雅居 两室一厅 学区房"), Arrays.asList(names));
		// Row layouts differ: a rent row ends with its type and date, while a sale row shows its
		// tags after the price.
		assertEquals(Arrays.asList("东岗花园 精装两室 整租", "两室一厅一卫  |  85㎡    |  5层", "1800", "整租", "2025-06-01"),
				ServerSupport.texts(list.getAdapter().getView(0, null, list)));
		assertEquals(Arrays.asList("东岗花园 三室两厅 满五唯一", "三室两厅一卫  |  120㎡    |  9层", "1180000",
				"满五唯一", "近地铁", "随时看房", "精装修", "急售"), ServerSupport.texts(list.getAdapter().getView(3, null, list)));

		// The item type picks the screen: position 0 (H001) opens the rent detail, and position 3
		// (H012) the sale detail.
		list.performItemClick(null, 0, 0);
		Intent rent = shadowOf(main).getNextStartedActivity();
		assertEquals(ZuFangHouseDescActivity.class.getName(), rent.getComponent().getClassName());
		assertEquals("H001", rent.getStringExtra("itemId"));
		list.performItemClick(null, 3, 3);
		Intent sale = shadowOf(main).getNextStartedActivity();
		assertEquals(ErShouHouseDescActivity.class.getName(), sale.getComponent().getClassName());
		assertEquals("H012", sale.getStringExtra("itemId"));
	}

	/** A sale house with every tag and a picture, then one with no tag and no picture. */
	static <T> List<T> taggedThenBare(Class<T[]> type) {
		// Gson reads this relaxed JSON, with unquoted names and single quotes, because fromJson
		// parses leniently. The array type lets any entity class with these fields be used.
		return Arrays.asList(new Gson().fromJson("[{ITEM_TYPE:'1',MEDIA_TYPE:'0',SP_TAG:'1111111',PIC_URL:'http://127.0.0.1/a.png'},"
				+ "{ITEM_TYPE:'1',MEDIA_TYPE:'0',SP_TAG:'0000000'}]", type));
	}

	/** The second item drawn in the first one's row, as a scrolled list reuses it, looks as in a row of its own. */
	static void reusedRowShowsOnlyItsOwnTagsAndPicture(BaseAdapter adapter) {
		// The row built for the tagged house is passed back as convertView for the bare house, as
		// a scrolling ListView would do.
		View reused = adapter.getView(1, adapter.getView(0, null, null), null);
		// The reused row must show the same texts as a fresh one, and no picture URL.
		assertEquals(ServerSupport.texts(adapter.getView(1, null, null)), ServerSupport.texts(reused));
		assertNull(((NetworkImageView) reused.findViewById(R.id.recommond_house_image)).getImageURL());
	}

	@Test
	public void recommendedRowReusedForABareHouseDropsTagsAndPicture() {
		// Runs the row-reuse check on RecommendHouseAdapter, with both seeded items typed as
		// RecommendHouseInfoList.
		reusedRowShowsOnlyItsOwnTagsAndPicture(new RecommendHouseAdapter(org.robolectric.RuntimeEnvironment.getApplication(),
				taggedThenBare(RecommendHouseInfoList[].class)));
	}

	@Test
	public void toolbarEntryShowsItsPanelAndTitleAndMarksItself() {
		MainActivity main = loaded(ServerSupport.launchMain().get());
		GridView toolbar = (GridView) main.findViewById(R.id.GridView_toolbar);
		// Indexed by tab. Tabs 1 and 2 share the home panel, and a null title on tab 0 means the
		// title is hidden and the search bar shows.
		int[] panels = { R.id.content_main_bm, R.id.content_main_home, R.id.content_main_home,
				R.id.content_main_server, R.id.content_main_shoping };
		int[] hover = { R.drawable.ico_bm_hover, R.drawable.ico_home_hover, R.drawable.ico_more_hover,
				R.drawable.ico_server_hover, R.drawable.ico_shoping_hover };
		String[] titles = { null, "租房", "二手房", "约看清单", "看房日程" };
		TextView title = (TextView) main.findViewById(R.id.tv_topBar_title);
		// Runs from tab 4 down to 0, so each tab is reached from a different tab than the one it
		// starts on.
		for (int n = 4; n >= 0; n--) {
			toolbar.performItemClick(toolbar.getChildAt(n), n, n);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(main.findViewById(panels[n]).isShown());
			if (titles[n] == null) {
				assertFalse(title.isShown());
				assertTrue(main.findViewById(R.id.village_search_ll).isShown());
			} else {
				assertEquals(titles[n], title.getText().toString());
			}
			for (int i = 0; i < 5; i++) {
				View cell = toolbar.getAdapter().getView(i, null, toolbar);
				int icon = shadowOf(((ImageView) cell.findViewById(R.id.item_image)).getDrawable()).getCreatedFromResId();
				int colour = ((TextView) cell.findViewById(R.id.item_text)).getCurrentTextColor();
				// Only the selected entry uses its hover icon.
				assertEquals("entry " + i + " on tab " + n, i == n, icon == hover[i]);
				// Only the selected entry's text is 0xffed6b00; all others are opaque black.
				assertEquals(i == n ? 0xffed6b00 : 0xff000000, colour);
			}
		}
	}

	@Test
	public void homeTopBarOpensSearchDelegationAndSideMenu() {
		MainActivity main = loaded(ServerSupport.launchMain().get());
		main.findViewById(R.id.village_search_ll).performClick();
		ServerSupport.next(main, ChooseHouseTypeActivity.class);
		main.findViewById(R.id.delegation_btn_tv).performClick();
		ServerSupport.next(main, DelegationActivity.class);
		assertFalse(main.findViewById(R.id.about_my_ll).isShown());
		main.findViewById(R.id.btn_topBar_funcR).performClick();
		assertTrue(main.findViewById(R.id.about_my_ll).isShown());
	}

	@Test
	public void backOnceAsksForSecondPressAndNetworkErrorBroadcastIsShown() {
		MainActivity main = loaded(ServerSupport.launchMain().get());
		ShadowToast.reset();
		// Only the "network error" broadcast shows a toast; "permission check error" shows none.
		main.sendBroadcast(new Intent("permission check error"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		main.sendBroadcast(new Intent("network error"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络出错", ShadowToast.getTextOfLatestToast());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A single back press only warns and does not finish the activity.
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// After two seconds a press asks again instead of leaving.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ShadowToast.reset();
		main.dispatchKeyEvent(back);
		// A second press two seconds later warns again instead of finishing the activity.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeWithServerDownShowsFailureAndClosesProgress() {
		// With the server stopped, every home request fails.
		server.stop();
		MainActivity main = ServerSupport.launchMain().get();
		ServerSupport.waitUntil(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())
				&& ShadowToast.shownToastCount() >= 3);
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		// The progress dialog is closed, and the ad pager never gets an adapter.
		assertNull(((ViewPager) main.findViewById(R.id.main_pager)).getAdapter());
	}
}
