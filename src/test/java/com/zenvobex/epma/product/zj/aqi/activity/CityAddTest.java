/*
 * Checks the refusals of CityAdd, each test first seeding CityInfoList.ser through
 * CityScreens.follow. A city already followed is disabled in the hot-city table, and picking it in
 * CitySearch only toasts, adding no second entry. With sixteen cities followed, a hot-city tap
 * toasts and the count stays at sixteen. Back with no city followed toasts, and the screen neither
 * finishes nor starts another. The private find walks the view tree depth first to reach a table
 * cell by its text.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenvobex.epma.product.zj.aqi.activity.CityScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** What adding a city refuses: a city already followed, a 17th city, leaving with no city. */
@RunWith(RobolectricTestRunner.class)
public class CityAddTest {

	@Test
	public void aFollowedCityIsNotFollowedTwice() throws Exception {
		follow(hangzhou());
		CityAdd add = Robolectric.setupActivity(CityAdd.class);
		assertFalse(hotCity(add, "杭州市").isEnabled());
		titleButton(add, R.id.btn_actionbar_right).performClick();
		CitySearch search = next(add);

		((EditText) search.findViewById(R.id.et_city_add_search)).setText("杭州");
		// tapRow waits for the result row to appear before clicking it.
		tapRow((ListView) search.findViewById(R.id.listview_city_add_search), "杭州市");

		assertEquals("城市已在关注列表中！", TestApplication.toastText());
		assertFalse(search.isFinishing());
		// One entry left in the saved list shows the duplicate was not appended.
		assertEquals(1, followed().size());
	}

	@Test
	public void aSeventeenthCityIsRefused() throws Exception {
		// Sixteen placeholder cities fill the list to its limit; their names only need to differ
		// from the hot city tapped below.
		CityInfoDto[] sixteen = new CityInfoDto[16];
		for (int i = 0; i < 16; i++) {
			sixteen[i] = new CityInfoDto("id" + i, "城市" + i, "30", "120");
		}
		follow(sixteen);
		CityAdd add = Robolectric.setupActivity(CityAdd.class);

		hotCity(add, "宁波市").performClick();

		// The expected text keeps its trailing space, since assertEquals compares the strings
		// exactly.
		assertEquals("关注的城市不能多于16个！ ", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertEquals(16, followed().size());
	}

	@Test
	public void backStaysWhileNoCityIsFollowed() {
		CityAdd add = Robolectric.setupActivity(CityAdd.class);

		add.onBackPressed();

		assertEquals("亲，添加一个城市吧！", TestApplication.toastText());
		assertFalse(add.isFinishing());
		assertNull(org.robolectric.Shadows.shadowOf(add).getNextStartedActivity());
	}

	/** The hot-city table's cell of that city. */
	private static TextView hotCity(CityAdd add, String name) {
		return find((ViewGroup) add.findViewById(R.id.table_layout_city_add), name);
	}

	/**
	 * Depth-first search that returns the first TextView, subclasses included, whose text equals
	 * the argument, or null; a subgroup holding a match is searched once to test and again to
	 * return the hit.
	 */
	private static TextView find(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				return (TextView) v;
			}
			if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) {
				return find((ViewGroup) v, text);
			}
		}
		return null;
	}
}
