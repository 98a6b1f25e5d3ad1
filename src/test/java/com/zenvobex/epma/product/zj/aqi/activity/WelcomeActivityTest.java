/*
 * Checks that the splash screen shows "V" followed by the package's versionName and moves on only
 * after a delay. Nothing is started at once. After the main looper is advanced two seconds,
 * NavActivity is started and the splash is finishing.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.os.Looper;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void showsTheVersionThenHandsOnToTheMainScreen() throws Exception {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		String version = welcome.getPackageManager().getPackageInfo(welcome.getPackageName(), 0).versionName;
		assertEquals("V" + version, ((TextView) welcome.findViewById(R.id.tv_version_com_welcome)).getText().toString());
		// A null here shows the hand-off is delayed rather than started during setup.
		assertNull(shadowOf(welcome).getNextStartedActivity());

		// idleFor moves the looper's clock 2 s forward and runs tasks due by then. A longer delay
		// would leave the next assertion reading null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(NavActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
