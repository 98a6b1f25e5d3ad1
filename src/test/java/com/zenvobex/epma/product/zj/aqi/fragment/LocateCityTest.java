/*
 * Simulates a first start on a device located in Hangzhou's 西湖区. The location permission is
 * granted, a GPS fix is fed to the shadow LocationManager, and the geocoder is set to return a
 * fixed address. After NavActivity starts, the test checks the saved city list, the title bar and
 * that the guide screen was started. It also checks that the located page shows the value the stub
 * server serves for Hangzhou.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.Guide_AQI;
import com.zenvobex.epma.product.zj.aqi.activity.NavActivity;
import com.zenvobex.epma.product.zj.aqi.activity.SlidingBaseActivity;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.ServerAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocateCityTest {

	static final String HANGZHOU = "2c9388c9497585360149758716e40002";

	@Test
	public void firstStartInHangzhouShowsItsPageFirstAndMarkedAsLocated() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 本机在杭州西湖区
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.259);
		fix.setLongitude(120.130);
		fix.setTime(System.currentTimeMillis());
		// The fix carries the current time and is handed to the shadow LocationManager as the
		// device's position.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality("杭州市");
		address.setSubLocality("西湖区");
		address.setAddressLine(0, "浙江省杭州市西湖区");
		// The shadow of the geocoder from LocationClient.getGeocoder is set to answer coordinate
		// lookups with this single address.
		shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(address));

		NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
		// Locating, geocoding and creating pages happen asynchronously. A non-empty static
		// fragmentList shows at least one page was created.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AQIDetailFragment.fragmentList.size() > 0;
			}
		});
		// A first start must save exactly one city: the located Hangzhou, flagged by isLocate.
		ArrayList<CityInfoDto> saved = Serial.readCityInfoList(app, "CityInfoList.ser");
		assertEquals(1, saved.size());
		assertEquals(HANGZHOU, saved.get(0).getCityId());
		assertTrue(saved.get(0).isLocate());
		// 定位的城市以区名为名，标题栏显示定位图标
		assertEquals("西湖区", SlidingBaseActivity.tvTitle.getText().toString());
		assertEquals(View.VISIBLE, SlidingBaseActivity.ivIslocate.getVisibility());
		// The guide screen is the next activity recorded as started from NavActivity.
		assertEquals(Guide_AQI.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());

		// Page 0 is the located city's page, since it is the only saved city.
		final TextView aqi = (TextView) AQIDetailFragment.fragmentList.get(0).getView()
				.findViewById(R.id.tv_aqi_aqi_detail_current_aqi);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return aqi.length() > 0;
			}
		});
		// Compared with the stub server's current reading for Hangzhou's id, so the page must have
		// loaded data for the city the geocoded address mapped to.
		CityDataDto served = ServerAnswer.of("aqiGetCityDataDto", "cityIds=" + HANGZHOU, CityDataDto[].class)[0];
		assertEquals(served.getAqiCurrentDto().getAqiValue(), aqi.getText().toString());
	}
}
