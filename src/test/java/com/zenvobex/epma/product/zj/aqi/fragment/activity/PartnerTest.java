/*
 * Opens the Partner screen and checks that its list ends with one row per entry in the server's
 * aqiGetAdInfos answer for type=0.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.widget.ListView;

import com.zenvobex.epma.product.zj.aqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

	@Test
	public void listsTheServersPartners() throws Exception {
		Partner act = Robolectric.setupActivity(Partner.class);
		final ListView lv = (ListView) act.findViewById(R.id.listview_partner);
		int partners = ServerAnswer.of("aqiGetAdInfos", "type=0").getAsJsonArray().size();
		// An empty answer would leave the wait below with no row to see, so the answer must not be
		// empty.
		assertTrue(partners > 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() > 0;
			}
		});
		// Waiting for any row and then comparing the full count relies on the adapter receiving
		// the whole answer at once.
		assertEquals(partners, lv.getAdapter().getCount());
	}
}
