package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The city screens' tests: followed cities saved as the app saves them, and the screens the app starts. */
final class CityScreens {

	static CityInfoDto hangzhou() {
		return new CityInfoDto("2c9388c9497585360149758716e40002", "杭州市", "30.252501", "120.165024");
	}

	static CityInfoDto ningbo() {
		return new CityInfoDto("2c9388c9497a6ada01497a824bc300a5", "宁波市", "29.870960", "121.543549");
	}

	/**
	 * Replaces the whole saved list with these cities, in this order. With no arguments it saves
	 * an empty list.
	 */
	static void follow(CityInfoDto... cities) {
		Serial.saveCityInfoList(RuntimeEnvironment.getApplication(), "CityInfoList.ser",
				new ArrayList<CityInfoDto>(Arrays.asList(cities)));
	}

	/**
	 * Reads back what adding or deleting left in the main screen's list.
	 */
	static ArrayList<CityInfoDto> followed() throws Exception {
		return Serial.readCityInfoList(RuntimeEnvironment.getApplication(), "CityInfoList.ser");
	}

	static NavActivity mainScreen() {
		return Robolectric.buildActivity(NavActivity.class).setup().get();
	}

	/** A button of the screen's title bar. */
	static View titleButton(Activity screen, int id) {
		// The title bar is the action bar's custom view, so the screen must have an action bar.
		return screen.getActionBar().getCustomView().findViewById(id);
	}

	/** The screen that from started last, started as Android starts it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity takes the intent, so each start is used once. If nothing was
		// started, this throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// Built with the same intent, so its extras reach the new screen.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for the list to show a row with the text, and taps it. */
	static void tapRow(final ListView list, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only rows on screen are looked at, so a row scrolled away is never found and the
				// wait goes on.
				return row(list, text) >= 0;
			}
		});
		// Looked up again before tapping, since the list may have laid out anew.
		shadowOf(list).performItemClick(row(list, text));
	}

	private static int row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row's first child is taken to be the TextView with the name.
			if (text.equals(((TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString())) {
				// Child indexes count from the first row on screen, so that row's position is
				// added.
				return list.getFirstVisiblePosition() + i;
			}
		}
		return -1;
	}
}
