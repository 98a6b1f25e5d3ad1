/*
 * Opens WebActivity with a site id and checks the URL its WebView loads, with hourly data first.
 * It confirms the stub server really serves that page. Tapping the day tab must reload with
 * dateType=day and colour the tab white.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void showsTheSitePageByHourThenByDay() throws Exception {
		// 西湖风景区, a site of the fresh-air list
		String id = "ca01";
		// The "id" extra is what the expected URL is built from: the site detail page with
		// id=ca01.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("id", id);
		WebActivity act = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webview = (WebView) act.findViewById(R.id.webview);
		String page = IPPort.BASE_SERVER + "/aqps/activity/load/html5/clearAirSiteDetail.do?id=" + id;
		assertEquals(page + "&dateType=hour", shadowOf(webview).getLastLoadedUrl());
		// the server serves that page
		Scanner in = new Scanner(new URL(page + "&dateType=hour").openStream(), "UTF-8").useDelimiter("\\A");
		assertTrue(in.next().contains("<title>西湖风景区</title>"));
		in.close();

		TextView day = (TextView) act.findViewById(R.id.tv_day);
		day.performClick();
		assertEquals(page + "&dateType=day", shadowOf(webview).getLastLoadedUrl());
		// The chosen tab's text colour must be com_white_color after the tap.
		assertEquals(act.getResources().getColor(R.color.com_white_color), day.getCurrentTextColor());
	}
}
