/*
 * Checks the ranking screen's list against the server's aqiGetRankingData answers for the cities
 * of Zhejiang. shows builds the query for each state of the screen, waits until every row's city
 * and value match the answer, and returns that answer so the tests can check rank numbers, rates
 * and colours. cell renders a single row through the adapter to read one of its views. The tests
 * cover the order button, the PM2.5 and month options, and a reply that arrives after the user has
 * switched regions. Two of the tests set the static RankActivity.rankOrder to true before
 * starting, and they still expect the order=0 query.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenvobex.epma.product.common.app.CommonIPPort;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.Guide_RankMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

	/**
	 * The adapter builds a fresh view for the row instead of using a child of the ListView, so
	 * rows that are off screen can be read as well.
	 */
	private static String cell(ListView list, int row, int id) {
		ListAdapter adapter = list.getAdapter();
		return ((TextView) adapter.getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Waits until the list shows the server's answer to the query (cities and values); returns that answer. */
	private static JsonArray shows(final ListView list, String query) throws Exception {
		// area=zhejiang&district=city is always appended, so callers pass only factor, dateType
		// and order.
		final JsonArray rows = ServerAnswer.of("aqiGetRankingData", query + "&area=zhejiang&district=city").getAsJsonArray();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A count that differs means the old list is still shown, so the check fails
				// before any cells are compared.
				if (list.getAdapter().getCount() != rows.size()) {
					return false;
				}
				// Compares city name and value row by row as strings; the wait ends only when
				// every row matches in order.
				for (int i = 0; i < rows.size(); i++) {
					if (!field(rows, i, "cityName").equals(cell(list, i, R.id.tv_city))
							|| !field(rows, i, "value").equals(cell(list, i, R.id.tv_value))) {
						return false;
					}
				}
				return true;
			}
		});
		return rows;
	}

	private static String field(JsonArray rows, int i, String name) {
		return rows.get(i).getAsJsonObject().get(name).getAsString();
	}

	@Test
	public void listsTheCitiesInTheServersOrderAndTheOrderButtonReversesThem() throws Exception {
		RankActivity act = Robolectric.setupActivity(RankActivity.class);
		ListView list = (ListView) act.findViewById(R.id.listview_rank);
		JsonArray rows = shows(list, "factor=aqi&dateType=hour&order=0");
		int n = rows.size();
		assertTrue(n > 3);
		// Ranks run from 1 to n in the server's order; for example, the third row shows "3".
		for (int i = 0; i < n; i++) {
			assertEquals(String.valueOf(i + 1), cell(list, i, R.id.tv_rank));
		}

		// The order button switches the query to order=1.
		act.findViewById(R.id.btn_order_rank_actionbar).performClick();
		shows(list, "factor=aqi&dateType=hour&order=1");
		// the worst city first, each city keeps its number
		assertEquals(field(rows, n - 1, "cityName"), cell(list, 0, R.id.tv_city));
		assertEquals(String.valueOf(n), cell(list, 0, R.id.tv_rank));
		assertEquals("1", cell(list, n - 1, R.id.tv_rank));

		// Choosing PM2.5 keeps the reversed order, so the expected query becomes factor=pm25 with
		// order=1.
		act.findViewById(R.id.layout_rank_option_pm25).performClick();
		shows(list, "factor=pm25&dateType=hour&order=1");
		assertTrue(((TextView) act.findViewById(R.id.tv_title_rank)).getText().toString().endsWith("城市PM2.5排行"));
	}

	@Test
	public void theMonthModeShowsTheRateOfChange() throws Exception {
		RankActivity.rankOrder = true;
		RankActivity act = Robolectric.setupActivity(RankActivity.class);
		ListView list = (ListView) act.findViewById(R.id.listview_rank);
		shows(list, "factor=aqi&dateType=hour&order=0");

		// Tapping the month option starts Guide_RankMonth and reloads the list with factor=month
		// and dateType=month.
		act.findViewById(R.id.tv_rank_option_month).performClick();
		assertEquals(Guide_RankMonth.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		JsonArray rows = shows(list, "factor=month&dateType=month&order=0");
		int last = rows.size() - 1;
		// The last row is the province total, and it is shown with an empty rank.
		assertEquals("全省", cell(list, last, R.id.tv_city));
		assertEquals("", cell(list, last, R.id.tv_rank));
		// In every row the answer's rate text appears in tv_chiefPollutants. A rate containing "-"
		// is shown in rank_negative_rate_color, and any other rate in rank_positive_rate_color.
		for (int i = 0; i <= last; i++) {
			String rate = field(rows, i, "rate");
			View row = list.getAdapter().getView(i, null, list);
			TextView shown = (TextView) row.findViewById(R.id.tv_chiefPollutants);
			assertEquals(rate, shown.getText().toString());
			int colour = act.getResources().getColor(
					rate.contains("-") ? R.color.rank_negative_rate_color : R.color.rank_positive_rate_color);
			assertEquals(colour, shown.getCurrentTextColor());
		}
	}

	@Test
	public void aReplyForTheRegionLeftIsNotShown() throws Exception {
		RankActivity.rankOrder = true;
		RankActivity act = Robolectric.setupActivity(RankActivity.class);
		ListView list = (ListView) act.findViewById(R.id.listview_rank);
		JsonArray rows = shows(list, "factor=aqi&dateType=hour&order=0");

		act.findViewById(R.id.tv_qg_rank_actionbar).performClick(); // 全国榜
		Thread.sleep(1000); // its reply comes in while the user goes back
		// BASE_SERVER is static and shared, so the original is kept and restored in finally;
		// otherwise later tests would call the broken address.
		String server = CommonIPPort.BASE_SERVER;
		CommonIPPort.BASE_SERVER = server + "/gone"; // and the request for 浙江榜 fails
		try {
			act.findViewById(R.id.tv_zj_rank_actionbar).performClick();
			Thread.sleep(1000);
			// Runs the queued main-thread work, so any reply delivered during the sleeps has been
			// handled before the assertions.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			CommonIPPort.BASE_SERVER = server;
		}
		// 浙江榜 keeps its own list
		assertEquals(rows.size(), list.getAdapter().getCount());
		// The first row must still show the first city of the original answer, not a city from the
		// national reply.
		assertEquals(field(rows, 0, "cityName"), cell(list, 0, R.id.tv_city));
	}
}
