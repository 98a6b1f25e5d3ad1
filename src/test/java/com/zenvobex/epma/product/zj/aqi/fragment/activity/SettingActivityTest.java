/*
 * Starts the app the way a user does, through WelcomeActivity into NavActivity with a saved
 * one-city list, then opens 系统设置 from the menu to check two switches. The ad switch is stored per
 * user under the user id followed by "ad", hides the ad block of the first city page, and keeps
 * its state when BaseApplication.onCreate runs again. Turning locating off when the only city was
 * located clears the saved list and the pages and sends the user to CityAdd.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.zenvobex.epma.product.common.config.FpiIConfig;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.CityAdd;
import com.zenvobex.epma.product.zj.aqi.activity.NavActivity;
import com.zenvobex.epma.product.zj.aqi.activity.WelcomeActivity;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** The app starts (welcome, then the main screen) following the given city. */
	private static ActivityController<NavActivity> startApp(CityInfoDto city) throws Exception {
		ArrayList<CityInfoDto> cities = new ArrayList<CityInfoDto>();
		cities.add(city);
		// The list is saved before WelcomeActivity starts, so the app finds a followed city.
		Serial.saveCityInfoList(RuntimeEnvironment.getApplication(), "CityInfoList.ser", cities);
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		// Runs main-thread work posted up to 2 s ahead; after that the welcome screen must have
		// started the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return Robolectric.buildActivity(NavActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
	}

	/** 菜单 → 系统设置 */
	private static SettingActivity openSettings(NavActivity nav) {
		ListView menu = (ListView) nav.findViewById(R.id.nav_menu_listview);
		// Position 3 of the menu is the settings entry; getChildAt(3) supplies its row view and
		// assumes the menu is shown from its top.
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		return Robolectric.buildActivity(SettingActivity.class, shadowOf(nav).getNextStartedActivity()).setup().get();
	}

	private static View adOfFirstPage() {
		// fragmentList is static, and index 0 is the page of the first followed city; getView
		// stays null until that fragment's view has been created.
		return AQIDetailFragment.fragmentList.get(0).getView().findViewById(R.id.layout_ad_aqi_detail_table);
	}

	@Test
	public void theAdSwitchHidesTheAdsAndIsKeptForTheUserAfterARestart() throws Exception {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		FpiIConfig config = app.getCurrentConfig();
		// The user id set here gives the per-user key "u001ad" that is checked after the switch is
		// flipped.
		config.setString("username", "zhangsan01");
		config.setString("userid", "u001");
		config.setString("sessionId", "s1");
		app.onCreate(); // a logged-in user starts the app
		ActivityController<NavActivity> nav = startApp(
				new CityInfoDto("2c9388c9497585360149758716e40002", "杭州市", "30.27", "120.15"));
		assertEquals(View.VISIBLE, adOfFirstPage().getVisibility());

		SettingActivity settings = openSettings(nav.get());
		Switch ad = (Switch) settings.findViewById(R.id.switch_ad_center_sys_setting);
		assertTrue(ad.isChecked());
		ad.performClick();
		assertFalse(config.getBoolean("u001ad", true)); // stored for this user
		settings.finish();
		nav.pause().resume(); // back on the city page
		// Runs the posted work so the page has updated before its ad visibility is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, adOfFirstPage().getVisibility());

		app.onCreate(); // the next start of the app
		// After onCreate runs again, the static isShowAd is false, which matches the stored
		// per-user value.
		assertFalse(BaseApplication.isShowAd);
		settings = Robolectric.setupActivity(SettingActivity.class);
		assertFalse(((Switch) settings.findViewById(R.id.switch_ad_center_sys_setting)).isChecked());
		// Only the ad switch changes; the locate switch stays on.
		assertTrue(((Switch) settings.findViewById(R.id.switch_locate_sys_setting)).isChecked());
	}

	@Test
	public void turningLocateOffDropsTheLocatedCityAndAsksForAnother() throws Exception {
		CityInfoDto located = new CityInfoDto("2c9388c9497585360149758716e40002", "西湖区", "30.27", "120.15");
		// Marks the only followed city as a located one, the case the locate switch removes.
		located.setLocate(true);
		ActivityController<NavActivity> nav = startApp(located);
		assertEquals(1, AQIDetailFragment.fragmentList.size());

		SettingActivity settings = openSettings(nav.get());
		settings.findViewById(R.id.switch_locate_sys_setting).performClick();

		assertFalse(BaseApplication.isLocateCity);
		// Dropping the only city leaves an empty saved list and no pages, so the settings screen
		// starts CityAdd and finishes itself.
		assertEquals(0, Serial.readCityInfoList(settings, "CityInfoList.ser").size());
		assertEquals(0, AQIDetailFragment.fragmentList.size());
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(CityAdd.class.getName(), next.getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}
}
