/*
 * Unfollows a city in CityManager by a real swipe gesture. After the first-visit guide is
 * dismissed, the test sends touch events across the first row of the SwipeListView and taps the
 * revealed delete view. The saved list, the main pager and the list adapter must then each drop to
 * one city. Because the first city went, a widget update broadcast with the new first city's data
 * is expected, and widgetUpdate picks it out of the application's sent broadcasts. The idle helper
 * runs the main looper for one second of clock, so posted layout and animation work finishes
 * between steps.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvobex.epma.product.common.view.widget.SwipeListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityCurrentDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.activity.CityScreens.*;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.touch;

/** Unfollowing a city in the city manager: swipe its row, tap 删除. */
@RunWith(RobolectricTestRunner.class)
public class CityManagerTest {

	@Test
	public void aDeletedCityLosesItsPageAndTheWidgetIsTold() throws Exception {
		follow(hangzhou(), ningbo());
		NavActivity nav = mainScreen();
		titleButton(nav, R.id.btn_actionbar_right).performClick();
		CityManager manager = next(nav);
		// first visit: the guide comes on top, a tap closes it
		Guide_CityManager guide = next(manager);
		guide.findViewById(R.id.layout_guide_city_manager).performClick();
		assertTrue(guide.isFinishing());

		SwipeListView list = (SwipeListView) manager.findViewById(R.id.swipelist_city_manager);
		// Rows exist only after layout, so the looper runs before the first child is read.
		idle();
		View row = list.getChildAt(0);
		// Touches go along the vertical middle of the first row, so the list maps them to that
		// row.
		float y = row.getTop() + row.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		// A down 10 px from the right edge, moves in 20 px steps while x stays above 20, then an
		// up at 20, all sharing time t. For a 480 px list that is a down at 470, moves at 450, 430
		// and on to 30, and an up at 20.
		touch(list, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
		for (float x = list.getWidth() - 30; x > 20; x -= 20) {
			touch(list, t, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(list, t, MotionEvent.ACTION_UP, 20, y);
		idle();
		// The delete view belongs to the row swiped open above.
		row.findViewById(R.id.tv_delete_city_manager).performClick();
		idle();

		ArrayList<CityInfoDto> followed = followed();
		assertEquals(1, followed.size());
		assertEquals("宁波市", followed.get(0).getCityName());
		assertEquals(1, AQIDetailFragment.mPager.getAdapter().getCount());
		assertEquals(1, list.getAdapter().getCount());
		// the first city went: the widget gets the new first city's data
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The broadcast may come after the deletion work finishes, so the test polls for
				// it.
				return widgetUpdate() != null;
			}
		});
		CityCurrentDataDto data = (CityCurrentDataDto) widgetUpdate().getSerializableExtra("mCityCurrentDataDto");
		assertEquals(ningbo().getCityId(), data.getAqiCurrentDto().getId());
		// The update must be addressed to the app's own package.
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), widgetUpdate().getPackage());
	}

	private static Intent widgetUpdate() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent intent : sent) {
			// Only UPDATE_ALL broadcasts that carry the data extra count, and the first one sent
			// is returned.
			if ("com.zenvobex.zi.aqi.widget.action.UPDATE_ALL".equals(intent.getAction())
					&& intent.hasExtra("mCityCurrentDataDto")) {
				return intent;
			}
		}
		return null;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
