/*
 * Checks the home-screen widget. The first test saves two followed cities, creates the widget and
 * runs the service that the provider starts. It then compares the widget's text with the
 * CityDataBean the service wrote for the first city, and checks that a tap opens WelcomeActivity.
 * The second test calls getAQIThemePictureResourceId under time zones where the local hour is 22
 * and then 12, expecting the night and then the day rain background.
 */
package com.zenvobex.epma.product.zj.aqi.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.WelcomeActivity;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AqiAppWidgetProviderTest {

	@Test
	public void theWidgetShowsTheFirstFollowedCitysCurrentValues() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<CityInfoDto> cities = new ArrayList<CityInfoDto>();
		cities.add(new CityInfoDto("2c9388c9497a6ada01497a824bc300a5", "宁波市", "29.87", "121.55"));
		cities.add(new CityInfoDto("2c9388c9497585360149758716e40002", "杭州市", "30.27", "120.15"));
		// The first saved city is the one whose values the widget must show.
		Serial.saveCityInfoList(app, "CityInfoList.ser", cities);

		// the user puts the widget on the home screen: the provider starts the service
		shadowOf(app).clearStartedServices(); // the app's log service
		final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Creating the widget makes the provider handle its update, and the next started service
		// must be AqiAppWidgetService.
		final int id = widgets.createWidget(AqiAppWidgetProvider.class, R.layout.appwidget_provider);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(AqiAppWidgetService.class.getName(), service.getComponent().getClassName());
		// The service is created and given one start command by hand, because Robolectric only
		// records started services and does not run them.
		Robolectric.buildService(AqiAppWidgetService.class, service).create().startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(widgets.getViewFor(id), R.id.tv_appwidget_aqi_value).length() > 0;
			}
		});

		View widget = widgets.getViewFor(id);
		// the service rewrote the city's cache with what the server answered
		CityDataBean ningbo = Serial.readCityDataBean(app, "2c9388c9497a6ada01497a824bc300a5CityDataBean.ser");
		AQICurrentDto aqi = ningbo.getAqiCurrentDto();
		assertEquals("宁波市", text(widget, R.id.tv_appwidget_cityname));
		assertEquals(ningbo.getWeatherCurrentDto().getTempCurrent(), text(widget, R.id.tv_appwidget_temp));
		assertEquals(aqi.getAqiValue(), text(widget, R.id.tv_appwidget_aqi_value));
		// The PM2.5 and PM10 values come from the factor map under exactly those keys.
		assertEquals(aqi.getFactorDatas().get("PM2.5"), text(widget, R.id.tv_appwidget_pm25));
		assertEquals(aqi.getFactorDatas().get("PM10"), text(widget, R.id.tv_appwidget_pm10));
		// tapping it opens the app
		widget.findViewById(R.id.widget_content_bg).performClick();
		assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent()
				.getClassName());
	}

	@Test
	public void rainAtNightGetsTheNightRainBackground() {
		AqiAppWidgetProvider provider = new AqiAppWidgetProvider();
		TimeZone before = TimeZone.getDefault();
		try {
			// Changing the default zone changes the hour the provider reads, so the original zone
			// is restored in finally to keep it from affecting other tests.
			TimeZone.setDefault(zoneWhereItIs(22));
			assertEquals(R.drawable.widget_aqi_bg_rain_1_night, provider.getAQIThemePictureResourceId("优", "小雨"));
			TimeZone.setDefault(zoneWhereItIs(12));
			assertEquals(R.drawable.widget_aqi_bg_rain_1, provider.getAQIThemePictureResourceId("优", "小雨"));
		} finally {
			TimeZone.setDefault(before);
		}
	}

	/** A time zone where it is now the given hour of the day. */
	static TimeZone zoneWhereItIs(int hour) {
		// The offset is the wanted hour minus the current UTC hour, wrapped into 0..23. At 15 UTC,
		// hour 22 gives GMT+07:00, and hour 12 gives (12-15+24)%24 = 21, or GMT+21:00.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		return TimeZone.getTimeZone(String.format("GMT+%02d:00", (hour - utc + 24) % 24));
	}

	/**
	 * Reads the text of one view inside the widget's layout.
	 */
	static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}
}
