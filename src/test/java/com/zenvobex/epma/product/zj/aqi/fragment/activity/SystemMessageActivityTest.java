/*
 * Tests the system message list, an XListView whose adapter is wrapped to add extra rows. openList
 * waits for the first page of 20 messages, counting through the wrapped adapter so the extra rows
 * are left out. The tests open a message's detail and compare it with the aqiSerachMessageDetail
 * answer, load a second page up to 30 messages, and pull to refresh while the server address is
 * broken. That last test checks that the header's progress bar is hidden again and that the list
 * keeps its messages.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvobex.epma.product.common.app.CommonIPPort;
import com.zenvobex.epma.product.common.view.widget.XListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.SystemMessageDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.toastText;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.touch;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

	/**
	 * Counts only the message rows: getWrappedAdapter leaves out the header and footer views that
	 * HeaderViewListAdapter adds.
	 */
	private static int messages(XListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static XListView openList(SystemMessageActivity act) throws Exception {
		final XListView list = (XListView) act.findViewById(R.id.listview_system_message);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return messages(list) == 20;
			}
		});
		return list;
	}

	@Test
	public void tappingAMessageShowsItsDetail() throws Exception {
		SystemMessageActivity act = Robolectric.setupActivity(SystemMessageActivity.class);
		XListView list = openList(act);
		// Runs pending main-thread work so the list's child views exist before one of them is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		// row 0 is the pull-to-refresh header
		list.getChildAt(1).findViewById(R.id.layout_system_message_list_item).performClick();

		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(SystemMessageDetail.class.getName(), started.getComponent().getClassName());
		final SystemMessageDetail detail = Robolectric.buildActivity(SystemMessageDetail.class, started).setup().get();
		final TextView content = (TextView) detail.findViewById(R.id.content_system_message_detail);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return content.length() > 0;
			}
		});
		// The expected text is fetched from the stub server for the id that the list put in the
		// intent's "ID" extra.
		JsonObject expected = ServerAnswer.of("aqiSerachMessageDetail", "id=" + started.getStringExtra("ID"))
				.getAsJsonObject();
		assertEquals(expected.get("title").getAsString(),
				((TextView) detail.findViewById(R.id.title_system_message_detail)).getText().toString());
		assertEquals(expected.get("date").getAsString(),
				((TextView) detail.findViewById(R.id.date_system_message_detail)).getText().toString());
		assertEquals(expected.get("content").getAsString(), content.getText().toString());
		// the opened message is the newest one, the first row
		assertEquals(ServerAnswer.of("aqiSearchPushed", "startIndex=0&length=1").getAsJsonArray().get(0)
				.getAsJsonObject().get("id").getAsString(), started.getStringExtra("ID"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		SystemMessageActivity act = Robolectric.setupActivity(SystemMessageActivity.class);
		final XListView list = openList(act);
		// onLoadMore is called directly instead of scrolling; the next page must take the count
		// from 20 to 30.
		act.onLoadMore();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return messages(list) == 30;
			}
		});
		// The whole adapter count also includes the header and footer rows, so it is above 30.
		assertTrue(list.getAdapter().getCount() > 30);
	}

	@Test
	public void aFailedRefreshStopsTheSpinningHeader() throws Exception {
		SystemMessageActivity act = Robolectric.setupActivity(SystemMessageActivity.class);
		XListView list = openList(act);
		View spinner = list.findViewById(R.id.header_progressbar);
		String server = CommonIPPort.BASE_SERVER;
		CommonIPPort.BASE_SERVER = server + "/gone"; // the server fails every request
		try {
			// pull down at the top and let go
			long t = SystemClock.uptimeMillis();
			// Every event shares down time t; the moves step y from 40 to 420 in steps of 20,
			// which makes 20 moves and a 400-pixel drag down from the top.
			touch(list, t, MotionEvent.ACTION_DOWN, 100, 20);
			for (int y = 40; y <= 420; y += 20) {
				touch(list, t, MotionEvent.ACTION_MOVE, 100, y);
			}
			touch(list, t, MotionEvent.ACTION_UP, 100, 420);
			// Right after release, the header's progress bar is showing while the request runs.
			assertEquals(View.VISIBLE, spinner.getVisibility());
			// The failed request shows a toast, and its appearance marks that the failure has been
			// handled.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return toastText() != null;
				}
			});
		} finally {
			CommonIPPort.BASE_SERVER = server;
		}
		// After the failure the bar is INVISIBLE rather than GONE, and the 20 messages already
		// loaded stay in the list.
		assertEquals(View.INVISIBLE, spinner.getVisibility());
		assertEquals(20, messages(list));
	}
}
