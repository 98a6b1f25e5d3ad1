/*
 * Drives the map screen against the stub server and compares what it shows with the answers
 * ServerAnswer fetches for the same service calls. The first test checks the city markers and the
 * path from a marker to its info window and on to a detail page, then does the same for station
 * markers after zooming in. Another test checks that detail pages close when the shared point is
 * gone. Two more check the 空间分布 image frames, the play button and the seek bar. point, ids and
 * showsThePage read the marker extras and page views that the map checks share.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.AQIDetail;
import com.zenvobex.epma.product.zj.aqi.activity.MonitorDetail;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.AQIBase;
import com.zenvobex.epma.product.zj.aqi.bean.ForecastImageDto;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 空气地图 and 空间分布 against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GisActivityTest {

	@Test
	public void markersOfTheBandOpenTheirPointsPage() throws Exception {
		GisActivity act = Robolectric.setupActivity(GisActivity.class);
		final BaiduMap map = ((MapView) act.findViewById(R.id.bmapView_gis)).getMap();
		List<String> expected = new ArrayList<String>();
		// Only points whose latitude and longitude strings are both non-empty are expected as
		// markers, in the server's order. For example, three points where one has an empty
		// longitude give a count of 2.
		for (Object o : ServerAnswer.of("aqiGetAQI_GIS_Data", "area=1").getAsJsonArray()) {
			JsonObject p = (JsonObject) o;
			if (!p.get("latitude").getAsString().isEmpty() && !p.get("longitude").getAsString().isEmpty()) {
				expected.add(p.get("id").getAsString());
			}
		}
		final int count = expected.size();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.getMarkers().size() == count;
			}
		});
		// The ids are compared as ordered lists, so the markers must be added in the same order as
		// the server's answer.
		assertEquals(expected, ids(map.getMarkers()));

		// Tapping a marker brings up its info window, and tapping that window is what starts the
		// point's page.
		Marker city = map.getMarkers().get(0);
		assertTrue(city.performClick());
		map.getInfoWindow().performClick();
		Intent page = shadowOf(act).getNextStartedActivity();
		assertEquals(AQIDetail.class.getName(), page.getComponent().getClassName());
		// isGis marks a page opened from the map; aPointsPageRestartedWithoutItsPointCloses shows
		// such a page finishing when BaseApplication.mShareObj is null.
		assertTrue(page.getBooleanExtra("isGis", false));
		showsThePage(Robolectric.buildActivity(AQIDetail.class, page).setup().get(), point(city));

		// zoomed in to band 4 the points are stations
		map.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
		// The area=4 answer is counted whole, without the coordinate filter used for area=1, so
		// every station in it must become a marker.
		final int stations = ServerAnswer.of("aqiGetAQI_GIS_Data", "area=4").getAsJsonArray().size();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.getMarkers().size() == stations;
			}
		});
		Marker station = map.getMarkers().get(0);
		// The first marker at this zoom must carry a point whose site type is "站点", the kind that
		// opens MonitorDetail.
		assertEquals("站点", point(station).getSiteType());
		station.performClick();
		map.getInfoWindow().performClick();
		page = shadowOf(act).getNextStartedActivity();
		assertEquals(MonitorDetail.class.getName(), page.getComponent().getClassName());
		showsThePage(Robolectric.buildActivity(MonitorDetail.class, page).setup().get(), point(station));
	}

	@Test
	public void aPointsPageRestartedWithoutItsPointCloses() {
		// mShareObj is static, so clearing it affects every page built after it. The AQIDetail
		// intent carries only isGis, and MonitorDetail gets no intent at all; both must finish
		// during setup.
		BaseApplication.mShareObj = null; // a new process: the chosen point is gone
		Intent city = new Intent(RuntimeEnvironment.getApplication(), AQIDetail.class).putExtra("isGis", true);
		assertTrue(Robolectric.buildActivity(AQIDetail.class, city).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(MonitorDetail.class).setup().get().isFinishing());
	}

	@Test
	public void theFramesPlayAndTheSeekBarPicksOne() throws Exception {
		ActivityController<GisActivity> gis = Robolectric.buildActivity(GisActivity.class).setup();
		GisActivity act = gis.get();
		act.findViewById(R.id.tv_qg_rank_actionbar).performClick(); // 空间分布
		// The expected frame labels are rebuilt from the server's requestImageUrl and
		// publishDateTime through ForecastImageDto, independently of the activity.
		JsonObject info = ServerAnswer.of("aqiGetImageMapInfo", "type=aqi").getAsJsonObject();
		ForecastImageDto frames = new ForecastImageDto();
		frames.setRequestImageUrl(info.get("requestImageUrl").getAsString());
		frames.setPublishDateTime(info.get("publishDateTime").getAsString());
		final TextView time = (TextView) act.findViewById(R.id.tv_time_aqi_image_gis);
		// Frame 1's publish time is the label the time view must show once the first frame is in.
		final String first = frames.getImagePublishTime(1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return first.equals(time.getText().toString());
			}
		});
		// it plays at once; pause and play: the next frame comes 3 s later (a java.util.Timer: real time)
		View play = act.findViewById(R.id.btn_start_aqi_image_gis);
		play.performClick();
		play.performClick();
		// The clock is read after the second click, so the elapsed time counts from the restart;
		// 2900 rather than 3000 leaves 100 ms of slack below the 3 s period.
		long played = System.currentTimeMillis();
		final String second = frames.getImagePublishTime(2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return second.equals(time.getText().toString());
			}
		});
		assertTrue(System.currentTimeMillis() - played >= 2900);

		((SeekBar) act.findViewById(R.id.play_progress_seek)).setProgress(10);
		assertEquals(frames.getImagePublishTime(10), time.getText().toString());
		gis.destroy(); // stops the timer
	}

	@Test
	public void playTappedWhileTheFramesLoad() throws Exception {
		ImageLoader.getInstance().clearMemoryCache(); // the first frame comes from the server, not memory
		ActivityController<GisActivity> gis = Robolectric.buildActivity(GisActivity.class).setup();
		GisActivity act = gis.get();
		act.findViewById(R.id.tv_qg_rank_actionbar).performClick(); // 空间分布
		act.findViewById(R.id.btn_start_aqi_image_gis).performClick(); // play, before the first frame is in
		// The typed overload of ServerAnswer.of maps the result to ForecastImageDto with Gson,
		// which supplies the first frame's label.
		final String first = ServerAnswer.of("aqiGetImageMapInfo", "type=aqi", ForecastImageDto.class).getImagePublishTime(1);
		final TextView time = (TextView) act.findViewById(R.id.tv_time_aqi_image_gis);
		// The test passes only if tapping play before any frame has loaded still lets the first
		// frame be shown.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return first.equals(time.getText().toString());
			}
		});
		gis.destroy();
	}

	/** The page's title is the point's name and it shows the point's AQI. */
	private static void showsThePage(Activity page, AQIBase point) throws Exception {
		assertEquals(point.getName(), ((TextView) page.findViewById(R.id.tv_title_actionbar)).getText().toString());
		final TextView aqi = (TextView) page.findViewById(R.id.tv_aqi_aqi_detail_current_aqi);
		// The AQI view is empty until the page's data arrives, so waiting for any text keeps the
		// comparison from racing the load.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return aqi.getText().length() > 0;
			}
		});
		assertEquals(point.getAqiValue(), aqi.getText().toString());
	}

	/**
	 * Each marker carries its AQIBase as a Serializable extra under "aqiBase"; the cast assumes
	 * every marker on the map has one.
	 */
	private static AQIBase point(Marker marker) {
		return (AQIBase) marker.getExtraInfo().getSerializable("aqiBase");
	}

	/**
	 * Keeps the markers' order so the result can be compared directly with the server's id order.
	 */
	private static List<String> ids(List<Marker> markers) {
		List<String> out = new ArrayList<String>();
		for (Marker m : markers) {
			out.add(point(m).getId());
		}
		return out;
	}
}
