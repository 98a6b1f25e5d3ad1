/*
 * Exercises NavActivity's share button. Once the followed city's cached CityDataBean holds both
 * current AQI data and forecasts, a tap must start a chooser. Its wrapped send intent must carry
 * the city's AQI text and a share.png picture taller than the title bar, while a per-package
 * replacement swaps in a qqshare.png card. followHangzhou seeds both the city list and a per-city
 * cache keyed by the city id. Native graphics mode lets the test decode both pictures and count
 * real pixel colours.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QQ card's pixels
public class NavActivityShareTest {

	@Test
	public void theShareSheetGetsThePagePictureAndTheCitysText() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final CityInfoDto city = followHangzhou();
		ActivityController<NavActivity> controller = Robolectric.buildActivity(NavActivity.class).setup();
		// the page refreshes 1 s after the screen resumes, which a slow first start here can outlast
		controller.pause().resume();
		final NavActivity nav = controller.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The cache file is named by the city id followed by CityDataBean.ser, and the
				// wait ends once both the AQI data and the forecasts are in it.
				CityDataBean page = Serial.readCityDataBean(app, city.getCityId() + "CityDataBean.ser");
				return page.getAqiCurrentDto() != null && page.getWeatherForcasts() != null;
			}
		});

		nav.findViewById(R.id.btn_actionbar_share).performClick();
		// A one-slot array lets the anonymous Callable hand out the intent it found;
		// getNextStartedActivity consumes each intent it returns, so the first hit must be kept.
		final Intent[] chooser = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				chooser[0] = shadowOf(nav).getNextStartedActivity();
				return chooser[0] != null;
			}
		});

		Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		CityDataBean page = Serial.readCityDataBean(app, city.getCityId() + "CityDataBean.ser");
		// The text starts with the city name, the AQI value and the AQI type, joined by full-width
		// commas, and only that start is checked.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("杭州市，AQI指数："
				+ page.getAqiCurrentDto().getAqiValue() + "，" + page.getAqiCurrentDto().getAqiType()));
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("share.png", picture.getLastPathSegment());
		Bitmap png = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(picture));
		assertTrue(png.getHeight() > nav.getActionBar().getCustomView().getHeight()); // title bar and page
		// QQ gets the small card instead
		Uri forQQ = chooser[0].getBundleExtra(Intent.EXTRA_REPLACEMENT_EXTRAS).getBundle("com.tencent.mobileqq")
				.getParcelable(Intent.EXTRA_STREAM);
		assertEquals("qqshare.png", forQQ.getLastPathSegment());
		// the card's first drawing already shows the AQI and the level over the level's colour
		Bitmap card = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(forQQ));
		// More than one distinct pixel value rules out a card filled with a single colour.
		assertTrue(colours(card) > 1);
	}

	private static int colours(Bitmap picture) {
		// Every pixel goes into the set, so the result counts distinct colour values; a 100 by 100
		// picture means 10000 getPixel calls.
		Set<Integer> seen = new HashSet<Integer>();
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				seen.add(picture.getPixel(x, y));
			}
		}
		return seen.size();
	}

	/** Follows 杭州市 as CityAdd saves it: the list and the city's cache. */
	static CityInfoDto followHangzhou() {
		Application app = RuntimeEnvironment.getApplication();
		CityInfoDto city = new CityInfoDto("2c9388c9497585360149758716e40002", "杭州市", "30.27", "120.15");
		ArrayList<CityInfoDto> cities = new ArrayList<CityInfoDto>();
		cities.add(city);
		// Only the city info is set on the saved bean, so the AQI and forecast data the test waits
		// for have to come from the app's own refresh.
		Serial.saveCityInfoList(app, "CityInfoList.ser", cities);
		CityDataBean added = new CityDataBean();
		added.setCityInfoDto(city);
		Serial.saveCityDataBean(app, city.getCityId() + "CityDataBean.ser", added);
		return city;
	}
}
