/*
 * Follows a survey from the Reseacher list through its web page and back. The test picks the first
 * open survey, whose status is "1", and checks that tapping it loads ReseacherWebview with the
 * detail page for its id. It then feeds a success result through the page's JavaScript bridge.
 * After that it expects the page to finish, the id to be saved in EnvResearchList.ser and the row
 * to show the answered text. Last, it checks that taps on the answered survey and on an ended
 * survey, whose status is "0", start nothing and only show a toast.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.EnvResearchDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.toastText;
import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReseacherTest {

	@Test
	public void answeringASurveyMarksItAnswered() throws Exception {
		ActivityController<Reseacher> list = Robolectric.buildActivity(Reseacher.class).setup();
		final ListView lv = (ListView) list.get().findViewById(R.id.listview_enviresearch);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() > 0;
			}
		});
		int open = 0;
		// Scans from row 0 for the first survey with status "1", the kind whose tap opens the
		// page.
		while (!"1".equals(((EnvResearchDto) lv.getAdapter().getItem(open)).getStatus())) {
			open++;
		}
		String id = ((EnvResearchDto) lv.getAdapter().getItem(open)).getId();
		shadowOf(lv).performItemClick(open);

		Intent started = shadowOf(list.get()).getNextStartedActivity();
		// The list is paused and stopped as though the web page covered it, then restarted and
		// resumed below, so the row has to refresh through that lifecycle.
		list.pause().stop();
		ReseacherWebview page = Robolectric.buildActivity(ReseacherWebview.class, started).setup().get();
		WebView webview = (WebView) page.findViewById(R.id.webview);
		assertEquals(IPPort.BASE_SERVER + "/aqps/activity/load/html5/activityDetail.do?id=" + id,
				shadowOf(webview).getLastLoadedUrl());
		// the page's 提交 button calls the bridge
		((ReseacherWebview.JavaScriptInterface) shadowOf(webview).getJavascriptInterface("mobilecleint"))
				.OnResultForAndroid("{\"flag\":true,\"msg\":\"提交成功\"}");
		assertTrue(page.isFinishing());
		// The answered id must now be in the list read back from EnvResearchList.ser.
		assertTrue(Serial.readEnvResearchList(page, "EnvResearchList.ser").contains(id));

		list.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt(open) matches adapter row open only while the list is scrolled to its top.
		TextView isFinish = (TextView) lv.getChildAt(open).findViewById(R.id.tv_enviresearch_isfinish);
		assertEquals("感谢参与！", isFinish.getText().toString());

		// a second tap, or a tap on an ended survey, only says so
		shadowOf(lv).performItemClick(open);
		assertNull(shadowOf(list.get()).getNextStartedActivity());
		assertEquals("您已参与该调查！", toastText());
		// The same scan, this time for the first survey with status "0".
		int ended = 0;
		while (!"0".equals(((EnvResearchDto) lv.getAdapter().getItem(ended)).getStatus())) {
			ended++;
		}
		shadowOf(lv).performItemClick(ended);
		assertNull(shadowOf(list.get()).getNextStartedActivity());
		assertEquals("该调查已结束！", toastText());
	}
}
