/*
 * Follows a city found by text search, starting from the main screen's title button and going
 * through CityManager and CityAdd to CitySearch. Before adding a city, it checks the tick on a
 * reused result row: the tick shows for a followed city and is hidden for an unfollowed one. After
 * 宁波市 is tapped, the search screen must close and the city must be appended to the saved list. The
 * pager must also grow to two pages and move to the new one, and the shared title must show its
 * name.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.activity.CityScreens.*;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Following a city found by search, from the main screen's city manager. */
@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

	@Test
	public void aCityFoundBySearchGetsItsPage() throws Exception {
		follow(hangzhou());
		NavActivity nav = mainScreen();
		titleButton(nav, R.id.btn_actionbar_right).performClick();
		CityManager manager = next(nav);
		manager.findViewById(R.id.tv_cityadd_city_manager).performClick();
		CityAdd add = next(manager);
		titleButton(add, R.id.btn_actionbar_right).performClick();
		CitySearch search = next(add);

		// a row reused from a followed city's row shows no tick for a city that is not followed
		ListView results = (ListView) search.findViewById(R.id.listview_city_add_search);
		((EditText) search.findViewById(R.id.et_city_add_search)).setText("杭州");
		// Each setText refreshes the results, and tick waits until the single remaining row names
		// the expected city before reading its tick.
		assertEquals(View.VISIBLE, tick(results, "杭州市"));
		((EditText) search.findViewById(R.id.et_city_add_search)).setText("龙泉");
		// Both searches leave one row, so a tick still VISIBLE from the 杭州市 result would fail
		// here.
		assertEquals(View.INVISIBLE, tick(results, "龙泉市"));

		((EditText) search.findViewById(R.id.et_city_add_search)).setText("宁波");
		tapRow((ListView) search.findViewById(R.id.listview_city_add_search), "宁波市");

		assertTrue(search.isFinishing());
		ArrayList<CityInfoDto> followed = followed();
		assertEquals(2, followed.size());
		assertEquals("宁波市", followed.get(1).getCityName());
		assertEquals(2, AQIDetailFragment.mPager.getAdapter().getCount());
		// Current item 1 is the second page, the city just added.
		assertEquals(1, AQIDetailFragment.mPager.getCurrentItem());
		assertEquals("宁波市", NavActivity.tvTitle.getText().toString());
	}

	/** Waits for the only row to show the city, and gives its tick's visibility. */
	private static int tick(final ListView list, final String city) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Requiring exactly one child keeps rows from the previous query from satisfying
				// the wait.
				return list.getChildCount() == 1
						&& city.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_city_name_city_search)).getText().toString());
			}
		});
		return list.getChildAt(0).findViewById(R.id.iv_selected_city_search).getVisibility();
	}
}
