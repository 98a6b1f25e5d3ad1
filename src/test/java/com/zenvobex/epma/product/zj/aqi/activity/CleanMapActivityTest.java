/*
 * Opens CleanMapActivity from AirFreshActivity's map view with 宁波市 followed, and waits for the
 * Baidu map to gain markers. It then taps the second marker and expects the popup fields to equal
 * the second entry of the server's sorted site list for that city. Destroying the screen must
 * leave the map with no markers.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.ServerAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanMapActivityTest {

	static final String NINGBO = "2c9388c9497a6ada01497a824bc300a5";

	@Test
	public void aMarkerShowsItsSitesValues() throws Exception {
		// Uses AirFreshActivityTest's helper, which saves to the fresh-air city list that
		// AirFreshActivity reads.
		AirFreshActivityTest.follow(NINGBO, "宁波市");
		AirFreshActivity fresh = Robolectric.setupActivity(AirFreshActivity.class);
		fresh.findViewById(R.id.tv_map).performClick();
		ActivityController<CleanMapActivity> clean = Robolectric.buildActivity(CleanMapActivity.class,
				shadowOf(fresh).getNextStartedActivity()).setup();
		CleanMapActivity act = clean.get();
		MapView mapView = (MapView) act.findViewById(R.id.clean_map);
		final BaiduMap map = mapView.getMap();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.getMarkers().size() > 0;
			}
		});
		// Index 1 on both sides: the marker order is taken to match the order of the sorted
		// answer.
		JsonObject site = ServerAnswer.of("aqiGetClearAirSortData", "sort=DESC&factorCode=fylz&cityId=" + NINGBO)
				.getAsJsonArray().get(1).getAsJsonObject();
		map.getMarkers().get(1).performClick();
		assertEquals(site.get("name").getAsString(), text(mapView, R.id.tv_name));
		assertEquals(site.get("airLevelName").getAsString(), text(mapView, R.id.tv_value_fresh));
		assertEquals(site.get("oxygenIon_val").getAsString(), text(mapView, R.id.tv_value_fylz));
		assertEquals(site.get("pm25_val").getAsString(), text(mapView, R.id.tv_value_pm));
		assertEquals(site.get("o3_val").getAsString(), text(mapView, R.id.tv_value_o3));
		// leaving the screen releases the map
		clean.pause().stop().destroy();
		// The map reference was taken before destroy, so its marker list can still be read
		// afterwards.
		assertEquals(0, map.getMarkers().size());
	}

	private static String text(MapView mapView, int id) {
		return ((TextView) mapView.findViewById(id)).getText().toString();
	}
}
