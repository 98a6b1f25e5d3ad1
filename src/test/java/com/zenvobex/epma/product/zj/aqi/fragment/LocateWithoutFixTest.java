/*
 * Checks what the first start of NavActivity does when no city list has been saved. The test waits
 * for NavActivity to launch another activity and expects CityAdd. It also expects no
 * AQIDetailFragment page and no CityInfoList.ser file in the app's files.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.app.Application;

import com.zenvobex.epma.product.zj.aqi.activity.CityAdd;
import com.zenvobex.epma.product.zj.aqi.activity.NavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocateWithoutFixTest {

	@Test
	public void firstStartWithoutAPositionLeadsToCityAdd() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent queued, so the assertion below can still take
		// it with getNextStartedActivity.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nav).peekNextStartedActivity() != null;
			}
		});
		assertEquals(CityAdd.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, AQIDetailFragment.fragmentList.size());
		// getFileStreamPath resolves the name in the app's private files directory, so this checks
		// that no city list was written.
		assertFalse(app.getFileStreamPath("CityInfoList.ser").exists());
	}
}
