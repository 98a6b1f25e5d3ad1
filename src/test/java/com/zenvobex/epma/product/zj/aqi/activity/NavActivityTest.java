/*
 * Runs the main screen from launch with two cities saved. WelcomeActivity gets two seconds of
 * clock, and the NavActivity it starts is built from its intent. The first page's AQI value, level
 * icon and six factor values must match ServerAnswer's data for the first city. The test then
 * swipes to the second page to check its title, dots and warning page, and checks that the advert
 * index halts while paused and moves on resume. A recreate must rebuild the first city's page.
 * Pages, pager, title and dots are read through static fields.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.ServerAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the launcher opens it: `mvn test -Dtest=NavActivityTest` runs the app. */
@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

	static final String HANGZHOU = "2c9388c9497585360149758716e40002";
	static final String JIAXING = "2c9388c9497db53001497db78d3300aa";

	@Test
	public void showsAPagePerFollowedCityFilledFromTheServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<CityInfoDto> cities = new ArrayList<CityInfoDto>();
		cities.add(new CityInfoDto(HANGZHOU, "杭州市", "30.252501", "120.165024"));
		cities.add(new CityInfoDto(JIAXING, "嘉兴市", "30.757999", "120.749222"));
		Serial.saveCityInfoList(app, "CityInfoList.ser", cities);

		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		// Two seconds of looper time let the welcome screen's posted work run, so the intent read
		// below is there to build NavActivity from.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup();

		// The first fragment's view is the 杭州市 page, following the order of the saved list.
		final View page = AQIDetailFragment.fragmentList.get(0).getView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(page, R.id.tv_aqi_aqi_detail_current_aqi).length() > 0;
			}
		});
		// The answer for this city is an array, and the current AQI data of its first element is
		// the expected content.
		AQICurrentDto served = ServerAnswer.of("aqiGetCityDataDto", "cityIds=" + HANGZHOU, CityDataDto[].class)[0]
				.getAqiCurrentDto();
		assertEquals("杭州市", SlidingBaseActivity.tvTitle.getText().toString());
		assertEquals(served.getAqiValue(), text(page, R.id.tv_aqi_aqi_detail_current_aqi));
		// The level is the AQI type's position in this six-name list and indexes the icon array:
		// 轻度污染 gives 2 and so nav_home_aqi_level_3. A type outside the list gives -1 and an
		// ArrayIndexOutOfBoundsException.
		int level = Arrays.asList("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染").indexOf(served.getAqiType());
		int[] icons = { R.drawable.nav_home_aqi_level_1, R.drawable.nav_home_aqi_level_2, R.drawable.nav_home_aqi_level_3,
				R.drawable.nav_home_aqi_level_4, R.drawable.nav_home_aqi_level_5, R.drawable.nav_home_aqi_level_6 };
		ImageView icon = (ImageView) page.findViewById(R.id.iv_aqi_type_aqi_detail_current_aqi);
		assertEquals(icons[level], shadowOf(icon.getDrawable()).getCreatedFromResId());
		String[] factors = { "SO2", "NO2", "O3", "PM2.5", "PM10", "CO" };
		int[] values = { R.id.aqidetail_factor_so2_value, R.id.aqidetail_factor_no2_value, R.id.aqidetail_factor_o3_value,
				R.id.aqidetail_factor_pm25_value, R.id.aqidetail_factor_pm10_value, R.id.aqidetail_factor_co_value };
		for (int i = 0; i < factors.length; i++) {
			// Values are looked up by factor name in the served map, and the name is also the
			// assertion message, so a failure names the factor that differs.
			assertEquals(factors[i], served.getFactorDatas().get(factors[i]), text(page, values[i]));
		}

		// 滑到第二页：标题换成第二个城市，第二个圆点亮
		AQIDetailFragment.mPager.setCurrentItem(1);
		assertEquals("嘉兴市", SlidingBaseActivity.tvTitle.getText().toString());
		// Each dot is identified by the drawable resource its background was created from.
		assertEquals(R.drawable.page_indicator, dot(0));
		assertEquals(R.drawable.page_indicator_focused, dot(1));

		// 嘉兴市 has a warning: its icon opens the warning page with the server's text alone
		final View warning = AQIDetailFragment.fragmentList.get(1).getView().findViewById(R.id.iv_warning_aqi_detail_current_aqi);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return warning.getVisibility() == View.VISIBLE;
			}
		});
		warning.performClick();
		// The intent is taken from the application's shadow, not the activity's, because that is
		// where the warning page's start is recorded.
		WarningDetail detail = Robolectric.buildActivity(WarningDetail.class, shadowOf(app).getNextStartedActivity())
				.setup().get();
		assertEquals(ServerAnswer.of("aqiGetCityDataDto", "cityIds=" + JIAXING, CityDataDto[].class)[0]
				.getAqiWarningDto().getContent(), text(detail.findViewById(android.R.id.content), R.id.tv_detail_warning));
		// This page's layout must not contain a publish-time view at all.
		assertNull(detail.findViewById(R.id.tv_publish_time_warning));

		// 主界面不在前台时广告停转，回来再转（每 5 秒换一次）；先等翻页 1 秒后的刷新和它取回的广告
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		nav.pause();
		shadowOf(Looper.getMainLooper()).idle();
		final int shownAd = BaseApplication.indexAd;
		// Six seconds is longer than one 5 s advert period, so an index still equal to shownAd
		// shows the rotation halted while paused.
		Thread.sleep(6000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shownAd, BaseApplication.indexAd);
		nav.resume();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Any rise in the index after resume shows the rotation started again.
				return BaseApplication.indexAd > shownAd;
			}
		});

		// 旋转屏幕：新界面建好自己的城市页
		nav.recreate();
		// recreate makes a new instance, so the content view is fetched again through nav.get().
		final View turned = nav.get().findViewById(android.R.id.content);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(turned, R.id.tv_aqi_aqi_detail_current_aqi).length() > 0;
			}
		});
		assertEquals(served.getAqiValue(), text(turned, R.id.tv_aqi_aqi_detail_current_aqi));
		assertEquals("杭州市", SlidingBaseActivity.tvTitle.getText().toString());
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static int dot(int index) {
		// The dots are the children of the static viewgroup, in page order.
		return shadowOf(SlidingBaseActivity.viewgroup.getChildAt(index).getBackground()).getCreatedFromResId();
	}
}
