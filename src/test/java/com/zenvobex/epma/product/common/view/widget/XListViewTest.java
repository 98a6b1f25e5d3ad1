/*
 * Robolectric test that pulling down from the top of an XListView with refresh enabled calls
 * onRefresh. It fills the list with three items and drags 400 pixels down in 20-pixel steps
 * through the TestApplication.touch helper. It then idles the main looper for a second before
 * checking the flag set by the listener.
 */
package com.zenvobex.epma.product.common.view.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.touch;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private boolean refreshed;

	@Test
	public void pullDownAtTopRefreshes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setPullRefreshEnable(true);
		// Load-more is off, so only the header can react to the gesture.
		list.setPullLoadEnable(false);
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refreshed = true;
			}

			@Override
			public void onLoadMore() {
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "杭州", "宁波", "温州" }));
		activity.setContentView(list);
		idle();

		// 在顶部向下拉 400 像素后松手
		long t = SystemClock.uptimeMillis();
		touch(list, t, MotionEvent.ACTION_DOWN, 100, 20);
		// Twenty moves from y 40 to 420, following the down event at y 20.
		for (int y = 40; y <= 420; y += 20) {
			touch(list, t, MotionEvent.ACTION_MOVE, 100, y);
		}
		touch(list, t, MotionEvent.ACTION_UP, 100, 420);
		idle();
		assertTrue(refreshed);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
