/*
 * Hosts each AQIDetailForListViewFragment in a bare FragmentActivity and checks what a city page
 * shows from cached data and from the stub server. A page reads a serialized CityDataBean named
 * after its city id, so tests needing a given level or a missing value write that cache before
 * adding the page. Server-side expectations come from ServerAnswer for a method name and query, so
 * assertions follow the served data instead of fixed numbers. LEVELS and LEVEL_ICONS are parallel
 * arrays: a level name's index picks its icon.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.aqi.line.AQIHistoryLineView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.AQIHistoryData;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.ServerAnswer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.touch;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules a city page rests on; each page is added as the main screen's pager adds it. */
@RunWith(RobolectricTestRunner.class)
public class AQIDetailForListViewFragmentTest {

	/**
	 * Ordered from best to worst. The index is shared with LEVEL_ICONS and with the backgrounds
	 * array in the level test.
	 */
	static final List<String> LEVELS = Arrays.asList("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染");
	static final int[] LEVEL_ICONS = { R.drawable.nav_home_aqi_level_1, R.drawable.nav_home_aqi_level_2,
			R.drawable.nav_home_aqi_level_3, R.drawable.nav_home_aqi_level_4, R.drawable.nav_home_aqi_level_5,
			R.drawable.nav_home_aqi_level_6 };
	/**
	 * City id used for the server-backed tests; it is also the first id in the level test.
	 */
	static final String HANGZHOU = "2c9388c9497585360149758716e40002";

	private FragmentActivity host;
	private int container;

	/**
	 * Each test gets a fresh host whose content is a LinearLayout with a generated id, used as the
	 * fragment container.
	 */
	@Before
	public void openHost() {
		host = Robolectric.setupActivity(FragmentActivity.class);
		LinearLayout pages = new LinearLayout(host);
		container = View.generateViewId();
		pages.setId(container);
		host.setContentView(pages);
	}

	/**
	 * The CityInfoDto carries only the id, and its three other fields are empty strings.
	 * executePendingTransactions applies the commit at once, so the page's view exists when this
	 * returns instead of after the looper runs.
	 */
	private View showPage(String cityId) {
		AQIDetailForListViewFragment page = new AQIDetailForListViewFragment(new CityInfoDto(cityId, "", "", ""), false);
		host.getSupportFragmentManager().beginTransaction().add(container, page).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return page.getView();
	}

	@Test
	public void eachLevelGetsItsIconAndDaytimeBackground() {
		// 背景分白天和夜间：把默认时区设成此刻是正午
		int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
		// Example: at 03:00 UTC this sets GMT+9, making local time 12:00; at 20:00 UTC it sets
		// GMT-8. The offsets range from GMT+12 down to GMT-11, and 12:00 UTC gives "GMT+0".
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
		String[] cityIds = { "2c9388c9497585360149758716e40002", "2c9388c9497882970149789de3a80142",
				"2c9388c9497a6ada01497a824bc300a5", "2c9388c9497db53001497db723700094",
				"2c9388c9497db53001497db78d3300aa", "2c9388c9497db53001497db7effa00ab" };
		// One AQI value per level, rising in the same order as LEVELS.
		String[] values = { "40", "80", "120", "180", "250", "400" };
		int[] backgrounds = { R.drawable.aqidetail_background_1, R.drawable.aqidetail_background_2,
				R.drawable.aqidetail_background_3, R.drawable.aqidetail_background_4,
				R.drawable.aqidetail_background_5, R.drawable.aqidetail_background_6 };
		// Each level uses a different city id, so each page reads its own cache file and not the
		// one written for the previous level.
		for (int i = 0; i < LEVELS.size(); i++) {
			// 缓存里的当前数据（晴）
			AQICurrentDto aqi = new AQICurrentDto();
			aqi.setAqiType(LEVELS.get(i));
			aqi.setAqiValue(values[i]);
			WeatherCurrentDto weather = new WeatherCurrentDto();
			weather.setWeather("晴");
			CityDataBean cached = new CityDataBean();
			cached.setAqiCurrentDto(aqi);
			cached.setWeatherCurrentDto(weather);
			cached.setDate(System.currentTimeMillis());
			Serial.saveCityDataBean(host, cityIds[i] + "CityDataBean.ser", cached);

			View page = showPage(cityIds[i]);
			ImageView icon = (ImageView) page.findViewById(R.id.iv_aqi_type_aqi_detail_current_aqi);
			// The level name is the assertion message, so a failure says which level got the wrong
			// drawable.
			assertEquals(LEVELS.get(i), LEVEL_ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			View current = page.findViewById(R.id.layout_current_aqi_detail_table);
			assertEquals(LEVELS.get(i), backgrounds[i], shadowOf(current.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void aPullAfterACachedReadingWithoutValueShowsTheServersReadingAndSuggestions() throws Exception {
		// 缓存里只有等级，没有 AQI 数值和天气
		AQICurrentDto aqi = new AQICurrentDto();
		aqi.setAqiType("良");
		CityDataBean cached = new CityDataBean();
		cached.setAqiCurrentDto(aqi);
		cached.setDate(System.currentTimeMillis());
		Serial.saveCityDataBean(host, HANGZHOU + "CityDataBean.ser", cached);
		final View page = showPage(HANGZHOU);
		final TextView value = (TextView) page.findViewById(R.id.tv_aqi_aqi_detail_current_aqi);
		// With only a level cached, the value text is empty and the suggestions are hidden; the
		// pull must change both.
		assertEquals("", value.getText().toString());
		View suggestions = page.findViewById(R.id.aqi_sug_linearlayout);
		assertEquals(View.GONE, suggestions.getVisibility());

		// 下拉刷新
		View scroll = page.findViewById(R.id.aqiDetailView_scroll);
		// Pending main-looper work is run before the gesture starts.
		shadowOf(Looper.getMainLooper()).idle();
		// All events share one down time, as events of a single gesture do. The moves run from
		// y=40 to y=420 in 20-pixel steps at x=100, a 400-pixel downward drag from the first touch
		// at y=20.
		long t = SystemClock.uptimeMillis();
		touch(scroll, t, MotionEvent.ACTION_DOWN, 100, 20);
		for (int y = 40; y <= 420; y += 20) {
			touch(scroll, t, MotionEvent.ACTION_MOVE, 100, y);
		}
		touch(scroll, t, MotionEvent.ACTION_UP, 100, 420);
		// The refreshed answer arrives asynchronously, and a non-empty value shows it was applied.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return value.length() > 0;
			}
		});
		// The expected value is the first CityDataDto the stub server returns for this city id.
		CityDataDto served = ServerAnswer.of("aqiGetCityDataDto", "cityIds=" + HANGZHOU, CityDataDto[].class)[0];
		assertEquals(served.getAqiCurrentDto().getAqiValue(), value.getText().toString());
		assertEquals(View.VISIBLE, suggestions.getVisibility());
	}

	@Test
	public void historyTabsAskTheServerForTheChosenFactorAndSpan() throws Exception {
		final View page = showPage(HANGZHOU);
		// 数据还没到就点 PM2.5
		page.findViewById(R.id.layout_pm25_historyline_aqidetail).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) page.findViewById(R.id.tv_aqi_aqi_detail_current_aqi)).length() > 0;
			}
		});

		// The wait ends only when the chart holds day-type data, so any earlier series on the
		// chart is not mistaken for the answer.
		page.findViewById(R.id.tv_days_historyline_aqidetail).performClick();
		final AQIHistoryLineView chart = (AQIHistoryLineView) page.findViewById(R.id.historyLine_view);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<AQIHistoryData> shown = chart.getmDatas();
				return shown != null && !shown.isEmpty() && "day".equals(shown.get(0).getDateType());
			}
		});
		// The expected series is the server's pm25 day answer, so the factor chosen before the
		// data arrived must still apply. values() turns points into "time=value" strings so the
		// lists compare by content.
		List<String> days = values(Arrays.asList(ServerAnswer.of("aqiGetHistoryDataByCityId",
				"cityId=" + HANGZHOU + "&factorType=pm25&dateType=day", AQIHistoryData[].class)));
		assertEquals(days, values(chart.getmDatas()));
		assertEquals("pm25", chart.getmDatas().get(0).getFactorType());

		// 切到小时再切回天：图上先是已缓存的天数据
		page.findViewById(R.id.tv_hours_historyline_aqidetail).performClick();
		page.findViewById(R.id.tv_days_historyline_aqidetail).performClick();
		assertEquals(days, values(chart.getmDatas()));
	}

	@Test
	public void tappingAForecastDayShowsItsDateAndLevel() throws Exception {
		final View page = showPage(HANGZHOU);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) page.findViewById(R.id.tv_temp2_aqi_detail_forcast)).length() > 0;
			}
		});

		// The third forecast layout is expected to show index 2 of both the weather and the AQI
		// forecast lists.
		page.findViewById(R.id.layout3_aqi_detail_forcast).performClick(); // 明天
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		CityDataDto served = ServerAnswer.of("aqiGetCityDataDto", "cityIds=" + HANGZHOU, CityDataDto[].class)[0];
		// Characters 8 to 10 of the forecast time are taken as the day of month. For a time in
		// yyyy-MM-dd form with day 08 this gives "08". parseInt turns it into 8, so the date must
		// begin "8日 星期".
		String day = served.getWeatherForcasts().get(2).getTime().substring(8, 10);
		String date = ((TextView) dialog.findViewById(R.id.tv_date_dialog_forcast)).getText().toString();
		assertTrue(date, date.startsWith(Integer.parseInt(day) + "日 星期"));
		ImageView icon = (ImageView) dialog.findViewById(R.id.iv_aqi_type_dialog_forcast);
		// indexOf returns -1 for a level name missing from LEVELS, which would make the array
		// lookup throw.
		int level = LEVELS.indexOf(served.getAqiForcastDtos().get(2).getAqiType());
		assertEquals(LEVEL_ICONS[level], shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Keeps the list order, so two series match only if their points match one by one.
	 */
	private static List<String> values(List<AQIHistoryData> datas) {
		List<String> values = new ArrayList<String>();
		for (AQIHistoryData data : datas) {
			values.add(data.getTime() + "=" + data.getValue());
		}
		return values;
	}
}
