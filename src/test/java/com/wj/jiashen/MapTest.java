/*
 * Tests the rent and second-hand map tabs: area bubbles on the map, the filter popup, and the list
 * mode with paging. The helpers read private fields of MainActivity by reflection: markers and
 * AREA_CODE_array are parallel arrays of the drawn bubbles and their area codes, and popupWindow
 * holds the current popup. A redraw is detected when markers points at a different array, so
 * redrawn must take its snapshot before the action that redraws. Every test starts with openTab,
 * which sets main and map for the other helpers; taps and drags are synthetic touch events at
 * screen points projected from marker positions, so the views must be laid out first.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.wj.jiashen.activity.ChooseServiceActivity;
import com.wj.jiashen.activity.ErShouHouseDescActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.activity.ZuFangHouseDescActivity;
import com.wj.jiashen.adapter.MapHouseAdapter;
import com.wj.jiashen.entity.MapHouseInfoList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 720 by 1280 screen matches the sizes layout() forces on the views, so projected marker
 * points fall inside the map view.
 */
@Config(qualifiers = "w720dp-h1280dp")
public class MapTest extends ServerSupport {

	/**
	 * Set by openTab; the helpers below read it, so no helper works before openTab has run.
	 */
	private MainActivity main;
	private MapView map;

	/** Opens the launcher, taps the toolbar tab and waits for the first bubbles. */
	private void openTab(int tab) {
		// A fresh launch on each call, so a second openTab in one test replaces main and map.
		main = ServerSupport.launchMain().get();
		((GridView) main.findViewById(R.id.GridView_toolbar)).performItemClick(null, tab, tab);
		// Without a size the map can't project positions to screen points or receive touches at
		// them.
		layout(main.getWindow().getDecorView());
		map = (MapView) main.findViewById(R.id.bmapView_housing);
		// markers stays null until the first bubbles are drawn.
		ServerSupport.waitUntil(() -> markers() != null);
	}

	private static void layout(View root) {
		// EXACTLY specs force the given size whatever the views ask for; layout then places the
		// root at the origin.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
	}

	private Marker[] markers() {
		// Returns null before the first draw; any later draw is expected to store a new array.
		return ReflectionHelpers.getField(main, "markers");
	}

	/** The area codes of the bubbles drawn last. */
	private List<String> bubbles() {
		// Same order as markers, so an index found in this list picks the matching marker in
		// tapBubble.
		return Arrays.asList((String[]) ReflectionHelpers.getField(main, "AREA_CODE_array"));
	}

	/** Runs the action, then waits until the bubbles have been drawn again. */
	private List<String> redrawn(Runnable action) {
		// Compared by identity: the wait below ends only once markers points at a different array,
		// not when the old one changes.
		Marker[] before = markers();
		action.run();
		ServerSupport.waitUntil(() -> markers() != before);
		return bubbles();
	}

	/** The number of bubbles on the map, once some are drawn and every answer asked for has had time to come. */
	private int onMapSettled() {
		// A one-second deadline; the wait needs both the deadline passed and at least one bubble
		// drawn, so late answers are counted too.
		long end = System.currentTimeMillis() + 1000;
		ServerSupport.waitUntil(() -> System.currentTimeMillis() > end && onMap() > 0);
		return onMap();
	}

	private int onMap() {
		// Counts the list returned by the map's markersInDrawOrder, which is how many bubbles the
		// map holds.
		return ((List<?>) ReflectionHelpers.callInstanceMethod(map.getMap(), "markersInDrawOrder")).size();
	}

	/** Ticks the box of the filter panel that has the label. */
	private void tick(String label, int... boxIds) {
		// Only boxes whose label equals the text are clicked; with no match none is, and each box
		// with a matching label is clicked.
		for (int id : boxIds) {
			if (label.equals(((TextView) panel(id)).getText().toString())) {
				panel(id).performClick();
			}
		}
	}

	/** Switches to list mode and returns the rows' texts, one list a row. */
	private List<List<String>> listRows() {
		main.findViewById(R.id.liebiao_btn_tv).performClick();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.get_itemforlist_listview)).getRefreshableView();
		// The adapter is set only once the first page has arrived.
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		List<List<String>> rows = new ArrayList<List<String>>();
		View row = null;
		// One view is reused for every row, as a scrolled list reuses them.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			row = list.getAdapter().getView(i, row, list);
			rows.add(ServerSupport.texts(row));
		}
		return rows;
	}

	private void tapBubble(String code) {
		// The code's index in bubbles picks the marker, whose position the map projects to screen
		// pixels; a code that isn't drawn gives index -1 and the array access throws.
		Point p = map.getMap().getProjection().toScreenLocation(markers()[bubbles().indexOf(code)].getPosition());
		// Down and up at the same point, 5 pixels above the projected position, make a tap rather
		// than a drag.
		touch(map, MotionEvent.ACTION_DOWN, p.x, p.y - 5);
		touch(map, MotionEvent.ACTION_UP, p.x, p.y - 5);
	}

	private static void touch(View view, int action, int x, int y) {
		// The same uptime serves as down time and event time; meta state 0 means no modifier keys.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private PopupWindow popup() {
		return ReflectionHelpers.getField(main, "popupWindow");
	}

	private View panel(int id) {
		return popup().getContentView().findViewById(id);
	}

	/** The title of the community's house list, when that popup is shown. */
	private String listTitle() {
		// null when there is no popup or it is hidden, so waits that compare the title just keep
		// waiting.
		TextView title = popup() != null && popup().isShowing() ? (TextView) panel(R.id.house_sum_text) : null;
		return title != null ? title.getText().toString() : null;
	}

	/**
	 * The Spinner reports a new selection to its listener during layout, which is why the popup
	 * content is laid out right after.
	 */
	private void select(int spinnerId, int position) {
		((Spinner) panel(spinnerId)).setSelection(position);
		layout(popup().getContentView());
		ServerSupport.waitUntil(() -> true);
	}

	/** Picks the row of ChooseServiceActivity (checking its title) and hands the result back. */
	private void choose(String title, int row) {
		// Taken before next consumes the start, because receiveResult needs this intent to find
		// the request code.
		Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
		ChooseServiceActivity chooser = ServerSupport.next(main, ChooseServiceActivity.class).get();
		// The title shows which chooser was opened, area or service area.
		assertEquals(title, ((TextView) chooser.findViewById(R.id.tv_topBar_title)).getText().toString());
		ListView rows = (ListView) chooser.findViewById(R.id.areaListView);
		ServerSupport.waitUntil(() -> rows.getAdapter() != null);
		rows.performItemClick(null, row, row);
		// The chooser's own result code and data go back to the main screen as Android would
		// deliver them.
		shadowOf(main).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	@Test
	public void rentMapShowsDistrictsThenCommunitiesThenTheirHouses() {
		openTab(1);
		// Zoom 11 shows district bubbles; tapping a district zooms in to 13 and shows its
		// communities.
		assertEquals(11f, map.getMap().getMapStatus().zoom, 0);
		assertEquals(Arrays.asList("A01001", "A01002", "A01003"), bubbles());
		assertEquals(Arrays.asList("CM01", "CM02", "CM03", "CM04", "CM05"), redrawn(() -> tapBubble("A01001")));
		assertEquals(13f, map.getMap().getMapStatus().zoom, 0);
		// Dragging 300 pixels to the right brings a sixth community, CM06, into view.
		assertEquals(Arrays.asList("CM01", "CM02", "CM03", "CM04", "CM05", "CM06"), redrawn(() -> drag(300)));

		tapBubble("CM01");
		ServerSupport.waitUntil(() -> "东岗花园,共3套".equals(listTitle()));
		ListView houses = (ListView) panel(R.id.house_listview);
		// Position 2 is the third house in the list, H003.
		houses.performItemClick(null, 2, 2);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ZuFangHouseDescActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("H003", detail.getStringExtra("itemId"));
		layout(popup().getContentView());
		// With its size set by layout, an up event at (100, 10) on the popup content closes it, as
		// the next assertion checks.
		touch(popup().getContentView(), MotionEvent.ACTION_UP, 100, 10);
		assertFalse(popup().isShowing());

		// A band picked and then cancelled still applies to the next community tap.
		main.findViewById(R.id.screen_ll).performClick();
		// Position 1 of the rent spinner picks a rent band before the panel is cancelled.
		select(R.id.zujin_spinner, 1);
		panel(R.id.screen_cancel_tv).performClick();
		tapBubble("CM01");
		// A result of zero houses shows that the cancelled band was still sent.
		ServerSupport.waitUntil(() -> "0套房源！".equals(ShadowToast.getTextOfLatestToast()));
	}

	private void drag(int dx) {
		// Two moves, half and then all of dx, so the map sees a gesture rather than a jump; a
		// positive dx drags to the right.
		touch(map, MotionEvent.ACTION_DOWN, 360, 500);
		touch(map, MotionEvent.ACTION_MOVE, 360 + dx / 2, 500);
		touch(map, MotionEvent.ACTION_MOVE, 360 + dx, 500);
		touch(map, MotionEvent.ACTION_UP, 360 + dx, 500);
	}

	@Test
	public void rentFilterByServiceAreaAndRoomsThenClear() {
		openTab(1);
		redrawn(() -> tapBubble("A01001"));
		main.findViewById(R.id.screen_ll).performClick();
		panel(R.id.zf_choose_service).performClick();
		// The service-area chooser refuses to open before an area is picked.
		assertEquals("请您先选择区域!", ShadowToast.getTextOfLatestToast());
		panel(R.id.zf_choose_area).performClick();
		choose("选择区域", 0);
		assertEquals("城关区", ((TextView) panel(R.id.zf_choose_area)).getText().toString());
		panel(R.id.zf_choose_service).performClick();
		choose("选择服务区", 1);
		assertEquals("雁滩服务区", ((TextView) panel(R.id.zf_choose_service)).getText().toString());
		panel(R.id.roomcombo_checkbox2).performClick();
		// Area, service area and the second room box together leave only CM03.
		assertEquals(Arrays.asList("CM03"), redrawn(() -> panel(R.id.screen_submit_bt).performClick()));
		assertFalse(popup().isShowing());
		tapBubble("CM03");
		ServerSupport.waitUntil(() -> "雁滩新城,共1套".equals(listTitle()));
		popup().dismiss();

		main.findViewById(R.id.screen_ll).performClick();
		// Clearing closes the panel and drops the filters, so CM03 lists two houses again instead
		// of one.
		panel(R.id.screen_clear_tv).performClick();
		assertFalse(popup().isShowing());
		tapBubble("CM03");
		ServerSupport.waitUntil(() -> "雁滩新城,共2套".equals(listTitle()));
	}

	@Test
	public void mapTabOpenedFromTheOtherTabsZoomShowsOnlyItsDistricts() {
		openTab(1);
		redrawn(() -> tapBubble("A01001"));
		((GridView) main.findViewById(R.id.GridView_toolbar)).performItemClick(null, 2, 2);
		assertEquals(3, onMapSettled());
		assertEquals(11f, map.getMap().getMapStatus().zoom, 0);
		assertEquals(Arrays.asList("A01001", "A01002", "A01003"), bubbles());
	}

	@Test
	public void secondHandListRowsShowOnlyTheirOwnTags() {
		openTab(2);
		List<List<String>> rows = listRows();
		// The first page holds ten houses.
		assertEquals(10, rows.size());
		assertTrue(rows.get(0).containsAll(Arrays.asList("满五唯一", "近地铁", "随时看房")));
		// Its SP_TAG is all zeros: no tag shown, whatever the reused view showed before.
		assertTrue(rows.contains(Arrays.asList("十里店小区 一室一厅 老房", "一室一厅一卫  |  44㎡    |  2层", "280000")));
	}

	@Test
	public void listRowReusedForAHouseWithoutPictureDropsTheOldOne() {
		HomeTest.reusedRowShowsOnlyItsOwnTagsAndPicture(new MapHouseAdapter(org.robolectric.RuntimeEnvironment.getApplication(),
				HomeTest.taggedThenBare(MapHouseInfoList[].class)));
	}

	@Test
	public void filterBoxesBringWhatTheirLabelsSay() {
		openTab(1);
		main.findViewById(R.id.screen_ll).performClick();
		// Boxes are picked by label, not by id, so the test checks that each label's box brings
		// matching houses.
		tick("一室", R.id.roomcombo_checkbox1, R.id.roomcombo_checkbox2, R.id.roomcombo_checkbox3, R.id.roomcombo_checkbox4);
		redrawn(() -> panel(R.id.screen_submit_bt).performClick());
		List<String> rooms = new ArrayList<String>();
		for (List<String> row : listRows()) {
			// The second text of a row starts with the room layout, up to its first space.
			rooms.add(row.get(1).split(" ")[0]);
		}
		assertEquals(Arrays.asList("一室一厅一卫", "一室两厅一卫", "一室一厅一卫"), rooms);

		openTab(2);
		main.findViewById(R.id.screen_ll).performClick();
		tick("精装", R.id.decoration_checkbox1, R.id.decoration_checkbox2, R.id.decoration_checkbox3, R.id.decoration_checkbox4);
		redrawn(() -> panel(R.id.screen_submit_bt).performClick());
		int count = listRows().size();
		assertEquals(4, count);
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.get_itemforlist_listview)).getRefreshableView();
		// Position 0 is the header, so houses sit at positions 1 to count.
		for (int i = 1; i <= count; i++) {
			list.performItemClick(null, i, 0);
			ErShouHouseDescActivity detail = ServerSupport.next(main, ErShouHouseDescActivity.class).get();
			TextView decoration = (TextView) detail.findViewById(R.id.decoration_tv);
			// The detail screen fills the field after its own request returns.
			ServerSupport.waitUntil(() -> decoration.getText().length() > 0);
			assertEquals("精装修", decoration.getText().toString());
		}
	}

	@Test
	public void secondHandCustomPriceIsTakenInWan() {
		openTab(2);
		assertEquals(Arrays.asList("A01001", "A01002", "A01003"), bubbles());
		main.findViewById(R.id.screen_ll).performClick();
		// The test expects the typed bounds to be read in 万, so 50 and 70 mean 500000 to 700000.
		select(R.id.ershou_spinner, 8);
		((EditText) panel(R.id.pricelow_et)).setText("50");
		((EditText) panel(R.id.pricehigh_et)).setText("70");
		// 62万 in 七里河区, 52万 and 68万 in 安宁区; 城关区 has 45万 and 76万, both outside.
		assertEquals(Arrays.asList("A01002", "A01003"), redrawn(() -> panel(R.id.screen_submit_bt).performClick()));
	}

	@Test
	public void listModePagesTheHousesInViewAndReturnsToMap() {
		openTab(1);
		main.findViewById(R.id.liebiao_btn_tv).performClick();
		PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.get_itemforlist_listview);
		ListView list = pull.getRefreshableView();
		ServerSupport.waitUntil(() -> list.getAdapter() != null);
		// The adapter counts one header besides the houses, hence the minus one.
		assertEquals(10, list.getAdapter().getCount() - 1);
		// The first pull adds an 11th house; the second loads a page without adding any rows or
		// showing the end text; the third loads nothing and shows it.
		pullUp(pull, true);
		assertEquals(11, list.getAdapter().getCount() - 1);
		pullUp(pull, true);
		assertFalse(ServerSupport.texts(pull).contains("没有更多数据"));
		pullUp(pull, false);
		assertTrue(ServerSupport.texts(pull).contains("没有更多数据"));
		assertEquals(11, list.getAdapter().getCount() - 1);

		// With the header at 0, position 11 is the 11th house, H011.
		list.performItemClick(null, 11, 0);
		assertEquals("H011", shadowOf(main).getNextStartedActivity().getStringExtra("itemId"));
		// Going back to the map draws the district bubbles again.
		assertEquals(Arrays.asList("A01001", "A01002", "A01003"),
				redrawn(() -> main.findViewById(R.id.ditu_btn_tv).performClick()));
		assertEquals(3, onMapSettled());
		assertEquals(View.VISIBLE, main.findViewById(R.id.content_main_home).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.content_main_more).getVisibility());
	}

	@Test
	public void listModeWithServerDownClosesProgress() {
		openTab(1);
		failsAndClosesProgress(() -> main.findViewById(R.id.liebiao_btn_tv).performClick());
	}

	/** Scrolls the list to its end and pulls it up; waits for the next page when one is loaded. */
	private void pullUp(PullToRefreshListView pull, boolean loads) {
		Object before = pull.getRefreshableView().getAdapter();
		// A pull started while the previous one is still refreshing would not trigger a new load.
		ServerSupport.waitUntil(() -> !(Boolean) ReflectionHelpers.getField(pull, "mRefreshing"));
		layout(main.getWindow().getDecorView());
		// The selection only takes effect during layout, so the list is laid out before and after
		// it, bringing it to its end, where a pull up can start.
		pull.getRefreshableView().setSelection(pull.getRefreshableView().getCount() - 1);
		layout(main.getWindow().getDecorView());
		// The finger moves up 300 pixels, from 600 to 300, which pulls the list up from its
		// bottom.
		touch(pull, MotionEvent.ACTION_DOWN, 300, 600);
		touch(pull, MotionEvent.ACTION_MOVE, 300, 500);
		touch(pull, MotionEvent.ACTION_MOVE, 300, 300);
		touch(pull, MotionEvent.ACTION_UP, 300, 300);
		if (loads) {
			// A loaded page installs a new adapter, so a change of adapter marks that the page
			// arrived.
			ServerSupport.waitUntil(() -> pull.getRefreshableView().getAdapter() != before);
		}
	}

	@Test
	public void failedAreaListClosesProgress() {
		// The extras give the parent area code, level and title that the chooser's area request is
		// built from.
		failsAndClosesProgress(() -> Robolectric.buildActivity(ChooseServiceActivity.class, new Intent()
				.putExtra("parentAreaCode", "A010").putExtra("areaLevel", "30").putExtra("title", "选择区域")).setup());
	}
}
