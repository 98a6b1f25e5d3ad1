/*
 * Robolectric test for SwipeListView. It builds a three-row list whose rows carry the back and
 * front view ids, drags the middle row to the left with synthetic touch events, and checks that
 * the front view ends at its open offset. It then dismisses that row and checks that position 1 is
 * reported to the listener. idle advances the main looper, so animations and posted callbacks
 * finish between steps.
 */
package com.zenvobex.epma.product.common.view.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.touch;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeListViewTest {

	/**
	 * Set by the listener's onDismiss and read by the assertion after idle.
	 */
	private int[] dismissed;

	@Test
	public void swipedOpenRowIsDismissedAndReported() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final SwipeListView list = new SwipeListView(activity, null);
		list.setSwipeMode(3);
		list.setSwipeActionLeft(0);
		list.setOffsetLeft(100);
		list.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				dismissed = reverseSortedPositions;
			}
		});
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Rows are 60 pixels high. The back view is added before the front one, so the
					// front lies on top.
					FrameLayout row = new FrameLayout(parent.getContext());
					row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
					TextView back = new TextView(parent.getContext());
					back.setId(R.id.swipeListback);
					back.setText("删除");
					row.addView(back);
					TextView front = new TextView(parent.getContext());
					front.setId(R.id.swipeListfront);
					front.setText("城市" + position);
					row.addView(front);
					convertView = row;
				}
				((SwipeListView) parent).recycle(convertView, position);
				return convertView;
			}
		});
		activity.setContentView(list);
		idle();

		// 向左拖动第 2 行（position 1）
		float y = list.getChildAt(1).getTop() + 30;
		long t = SystemClock.uptimeMillis();
		touch(list, t, MotionEvent.ACTION_DOWN, 300, y);
		// Twelve moves from x 280 down to 60, 20 pixels apart, all sharing the down time t.
		for (int x = 280; x >= 60; x -= 20) {
			touch(list, t, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(list, t, MotionEvent.ACTION_UP, 60, y);
		idle();
		View front = list.getChildAt(1).findViewById(R.id.swipeListfront);
		// With offsetLeft 100, the opened row keeps 100 pixels of its width visible, so the front
		// sits at minus the width plus 100.
		assertEquals(-(list.getWidth() - 100), front.getTranslationX(), 0.5f);

		list.closeAnimate(1);
		list.closeOpenedItems();
		list.dismiss(1);
		idle();
		assertArrayEquals(new int[] { 1 }, dismissed);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
