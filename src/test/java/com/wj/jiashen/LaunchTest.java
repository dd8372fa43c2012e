/*
 * Launches the main screen, checks which content container is visible, then builds every toolbar
 * cell through the adapter and reads its label, expecting five labels in a fixed order.
 */
package com.wj.jiashen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.wj.jiashen.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchTest extends ServerSupport {

	@Test
	public void launcherOpensHomeTabWithFiveToolbarEntries() {
		MainActivity main = ServerSupport.launchMain().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.content_main_bm).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.content_main_home).getVisibility());
		GridView toolbar = (GridView) main.findViewById(R.id.GridView_toolbar);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < toolbar.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh cell for each position.
			View cell = toolbar.getAdapter().getView(i, null, toolbar);
			names.add(((TextView) cell.findViewById(R.id.item_text)).getText().toString());
		}
		assertEquals(Arrays.asList("首页", "租房", "二手房", "约看清单", "看房日程"), names);
	}
}
