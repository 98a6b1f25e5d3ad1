/*
 * Drives AirFreshActivity through its fresh-air city flow. With no saved city, it toasts and opens
 * CityManagerFresh. A city picked through CityCountySelected and then CityCountyAdd becomes its
 * single page, and that page's site list and header must match what ServerAnswer gives for the
 * same calls. The follow helper writes the city file this screen reads, so tests that start with a
 * city call it before building the activity, and CleanMapActivityTest reuses it. Checks that
 * depend on loaded data go through waitFor rather than asserting at once.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.ClearAirSiteDataDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.ServerAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 清新空气: the city pages, adding a city through CityManagerFresh, a site row to its page. */
@RunWith(RobolectricTestRunner.class)
public class AirFreshActivityTest {

	/**
	 * City id that the tests both save and look up in the province's city list, and that also goes
	 * into the server queries below.
	 */
	static final String HANGZHOU = "2c9388c9497585360149758716e40002";

	/** Saves the one city that 清新空气 shows, as CityManagerFresh does. */
	static void follow(String cityId, String cityName) throws Exception {
		CityInfoDto city = new CityInfoDto();
		city.setCityId(cityId);
		city.setCityName(cityName);
		ArrayList<CityInfoDto> list = new ArrayList<CityInfoDto>();
		list.add(city);
		// The file name keeps this list apart from the main screen's CityInfoList.ser, so the
		// fresh-air screen follows its own city, and a test must call this before building the
		// activity.
		Serial.saveCityInfoList(RuntimeEnvironment.getApplication(), "CityInfoListFresh.ser", list);
	}

	@Test
	public void withoutACityItAsksForOne() {
		ActivityController<AirFreshActivity> fresh = Robolectric.buildActivity(AirFreshActivity.class).setup();
		AirFreshActivity act = fresh.get();
		// With no saved city, setup alone is expected to toast a request to add one and to start
		// the fresh-air city manager.
		assertEquals("请手动添加一个城市", ShadowToast.getTextOfLatestToast());
		assertEquals(CityManagerFresh.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		// back from there without adding one: the screen stays, it does not ask again
		fresh.pause().stop().restart().start().resume();
		// getNextStartedActivity consumes the intent it returns, so null here means the restart
		// started nothing new since the manager launch seen above.
		assertNull(shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void aCityAddedThroughTheManagerShowsItsSites() throws Exception {
		// Each screen is built from the intent its predecessor started, chaining AirFreshActivity
		// to CityManagerFresh to CityCountySelected in the order the app opens them.
		ActivityController<AirFreshActivity> fresh = Robolectric.buildActivity(AirFreshActivity.class).setup();
		// the empty list opens the manager, which has nothing to show and opens the city choice
		CityManagerFresh manager = Robolectric.buildActivity(CityManagerFresh.class,
				shadowOf(fresh.get()).getNextStartedActivity()).setup().get();
		final CityCountySelected selected = Robolectric.buildActivity(CityCountySelected.class,
				shadowOf(manager).getNextStartedActivity()).setup().get();
		final ListView cities = (ListView) selected.findViewById(R.id.lv_city_county_add);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cities.getAdapter() != null && cities.getAdapter().getCount() > 0;
			}
		});
		// Scans CityCountySelected's static city list for the matching id; the id must be present,
		// or get throws IndexOutOfBoundsException once row passes the end.
		int row = 0;
		while (!HANGZHOU.equals(CityCountySelected.zheiangCityInfoDtos.get(row).getCityId())) {
			row++;
		}
		// The test takes the ListView position to equal the index found in that static list.
		shadowOf(cities).performItemClick(row);
		final CityCountyAdd add = Robolectric.buildActivity(CityCountyAdd.class,
				shadowOf(selected).getNextStartedActivity()).setup().get();
		final ListView counties = (ListView) add.findViewById(R.id.lv_city_county_add);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return counties.getAdapter() != null && counties.getAdapter().getCount() > 0;
			}
		});
		shadowOf(counties).performItemClick(0); // the city itself heads the list
		// Choosing an entry is expected to close CityCountyAdd.
		assertTrue(add.isFinishing());

		// The test expects a pause and resume to be enough for the screen to pick up the city the
		// add screen saved, giving that title and a one-page pager.
		fresh.pause().resume();
		AirFreshActivity act = fresh.get();
		assertEquals("杭州市", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
		ViewPager pager = (ViewPager) act.findViewById(R.id.viewpager);
		assertEquals(1, pager.getAdapter().getCount());
		final ListView sites = (ListView) act.findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sites.getAdapter().getCount() > 0;
			}
		});
		// The site list must hold exactly the rows of the sorted query with factorCode fylz for
		// this city, in the same order, compared by each row's tv_site name.
		JsonArray expected = ServerAnswer.of("aqiGetClearAirSortData", "sort=DESC&factorCode=fylz&cityId=" + HANGZHOU)
				.getAsJsonArray();
		assertEquals(expected.size(), sites.getAdapter().getCount());
		for (int i = 0; i < expected.size(); i++) {
			TextView name = (TextView) sites.getAdapter().getView(i, null, sites).findViewById(R.id.tv_site);
			assertEquals(expected.get(i).getAsJsonObject().get("name").getAsString(), name.getText().toString());
		}
		headerShowsHangzhousValues(act);
	}

	/** The page's header shows the city's values from the server. */
	private static void headerShowsHangzhousValues(AirFreshActivity act) throws Exception {
		// Takes oxygenIon_val from the monitor-data answer for this city and waits until tv_nav_o
		// shows that exact string.
		final String ions = ServerAnswer.of("aqiGetClearAirMonitorData", "id=" + HANGZHOU).getAsJsonObject()
				.get("oxygenIon_val").getAsString();
		final TextView header = (TextView) act.findViewById(R.id.tv_nav_o);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ions.equals(header.getText().toString());
			}
		});
	}

	@Test
	public void aTurnedScreenShowsTheCityPageAgain() throws Exception {
		follow(HANGZHOU, "杭州市");
		ActivityController<AirFreshActivity> fresh = Robolectric.buildActivity(AirFreshActivity.class).setup();

		// recreate rebuilds the activity as a configuration change does, so the new instance has
		// to fetch and show the header values on its own.
		fresh.recreate(); // 旋转屏幕
		headerShowsHangzhousValues(fresh.get());
	}

	@Test
	public void aSiteRowOpensTheSitePage() throws Exception {
		follow(HANGZHOU, "杭州市");
		AirFreshActivity act = Robolectric.setupActivity(AirFreshActivity.class);
		final ListView sites = (ListView) act.findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// More than one row is needed because the tap below goes to position 1, not 0.
				return sites.getAdapter().getCount() > 1;
			}
		});
		shadowOf(sites).performItemClick(1);
		Intent page = shadowOf(act).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		// The started page must carry the tapped row's id as its id extra, compared with the
		// ClearAirSiteDataDto the adapter holds at that position.
		assertEquals(((ClearAirSiteDataDto) sites.getAdapter().getItem(1)).getId(), page.getStringExtra("id"));
	}
}
