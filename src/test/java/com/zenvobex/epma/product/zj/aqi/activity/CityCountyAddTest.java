/*
 * Follows a county, starting from the main screen's title button and going through CityManager,
 * CityAdd and CityCountySelected to CityCountyAdd. After a city row and then a county row are
 * tapped, the county must be appended to the saved list and must get a second page in
 * AQIDetailFragment's pager. A second test seeds an empty cached province list and expects the
 * city list to be filled anyway, so a city row can still be tapped and its name passed on.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.widget.ListView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.zenvobex.epma.product.zj.aqi.activity.CityScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Following a county: the province's cities, then the chosen city's counties. */
@RunWith(RobolectricTestRunner.class)
public class CityCountyAddTest {

	@Test
	public void aCountyChosenThroughItsCityGetsItsPage() throws Exception {
		// With one city already followed, the new county must become the second entry, at index 1.
		follow(hangzhou());
		NavActivity nav = mainScreen();
		titleButton(nav, R.id.btn_actionbar_right).performClick();
		CityManager manager = next(nav);
		manager.findViewById(R.id.tv_cityadd_city_manager).performClick();
		CityAdd add = next(manager);
		add.findViewById(R.id.btn_check_city_add).performClick();
		CityCountySelected cities = next(add);

		tapRow((ListView) cities.findViewById(R.id.lv_city_county_add), "宁波市");
		CityCountyAdd counties = next(cities);
		ListView rows = (ListView) counties.findViewById(R.id.lv_city_county_add);
		tapRow(rows, "北仑区");

		assertTrue(counties.isFinishing());
		// the city itself, then its counties
		assertEquals("宁波市", ((CityInfoDto) rows.getItemAtPosition(0)).getCityName());
		assertEquals("海曙区", ((CityInfoDto) rows.getItemAtPosition(1)).getCityName());
		ArrayList<CityInfoDto> followed = followed();
		assertEquals(2, followed.size());
		assertEquals("北仑区", followed.get(1).getCityName());
		// mPager is read as a static field, so it holds whichever pager the latest
		// AQIDetailFragment set.
		assertEquals(2, AQIDetailFragment.mPager.getAdapter().getCount());
	}

	@Test
	public void anEmptyKeptListOfCitiesIsAskedForAgain() throws Exception {
		// the server once answered no city, and the app kept that empty list
		Serial.saveCityInfoList(RuntimeEnvironment.getApplication(), "ZhejiangCityInfoList.ser",
				new ArrayList<CityInfoDto>());
		// Built without an intent, unlike the screens opened through next.
		CityCountySelected cities = Robolectric.buildActivity(CityCountySelected.class).setup().get();
		tapRow((ListView) cities.findViewById(R.id.lv_city_county_add), "宁波市");
		// The started CityCountyAdd must get the tapped name in its cityName extra.
		assertEquals("宁波市", next(cities).getIntent().getStringExtra("cityName"));
	}
}
