/*
 * Follows both search routes to the result list against the test server: the home search goes
 * through the house-type chooser to the second-hand search page, and the rent search starts from
 * the rent map's top-bar button. title reads the top-bar title, which tells the two modes apart on
 * the search page and on the result list. The tests check the empty-name prompt, the clear button,
 * the row counts the server data gives, that a row opens the house detail with its item id, and
 * that a failed search closes the progress dialog.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.jiashen.activity.ChooseHouseTypeActivity;
import com.wj.jiashen.activity.ErShouHouseDescActivity;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.activity.SearchPageActivity;
import com.wj.jiashen.activity.SearchResultListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends ServerSupport {

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_topBar_title)).getText().toString();
	}

	@Test
	public void homeSearchFindsSecondHandHousesOfMatchingCommunities() {
		MainActivity main = ServerSupport.launchMain().get();
		main.findViewById(R.id.village_search_ll).performClick();
		ChooseHouseTypeActivity choose = ServerSupport.next(main, ChooseHouseTypeActivity.class).get();
		choose.findViewById(R.id.choose_ershou_search).performClick();
		SearchPageActivity page = ServerSupport.next(choose, SearchPageActivity.class).get();
		assertEquals("搜索二手房信息", title(page));

		EditText name = (EditText) page.findViewById(R.id.put_villagename_et);
		// With an empty name the search only shows a prompt and starts no activity.
		page.findViewById(R.id.search_villagename_tv).performClick();
		assertEquals("请输入小区名称！", ShadowToast.getTextOfLatestToast());
		name.setText("西站");
		page.findViewById(R.id.clear_villagename_bt).performClick();
		assertEquals("", name.getText().toString());

		name.setText("东岗");
		page.findViewById(R.id.search_villagename_tv).performClick();
		SearchResultListActivity result = ServerSupport.next(page, SearchResultListActivity.class).get();
		assertEquals("二手房列表", title(result));
		ListView rows = (ListView) result.findViewById(R.id.search_result_listview);
		// The adapter exists only after the server answers, so its row count can be checked once
		// it is set.
		ServerSupport.waitUntil(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount());
		// Position 1 is the second of the two rows, the one with item id H013.
		rows.performItemClick(null, 1, 1);
		// The started intent is only inspected, not built into an activity.
		Intent detail = shadowOf(result).getNextStartedActivity();
		assertEquals(ErShouHouseDescActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("H013", detail.getStringExtra("itemId"));
	}

	@Test
	public void searchIconOnRentMapOpensRentSearch() {
		MainActivity main = ServerSupport.launchMain().get();
		((GridView) main.findViewById(R.id.GridView_toolbar)).performItemClick(null, 1, 1);
		main.findViewById(R.id.btn_topBar_search).performClick();
		SearchPageActivity page = ServerSupport.next(main, SearchPageActivity.class).get();
		assertEquals("搜索租房信息", title(page));
		((EditText) page.findViewById(R.id.put_villagename_et)).setText("花园");
		page.findViewById(R.id.search_villagename_tv).performClick();
		SearchResultListActivity result = ServerSupport.next(page, SearchResultListActivity.class).get();
		assertEquals("租房列表", title(result));
		ListView rows = (ListView) result.findViewById(R.id.search_result_listview);
		ServerSupport.waitUntil(() -> rows.getAdapter() != null);
		assertEquals(3, rows.getAdapter().getCount());
	}

	@Test
	public void failedSearchClosesProgress() {
		// The result activity is built directly with its extras, so no search page is needed. The
		// key "houseTpye" is used as the activity reads it.
		Intent intent = new Intent().putExtra("title", "二手房列表").putExtra("houseTpye", "1")
				.putExtra("villageName", "东岗");
		failsAndClosesProgress(() -> Robolectric.buildActivity(SearchResultListActivity.class, intent).setup());
	}
}
