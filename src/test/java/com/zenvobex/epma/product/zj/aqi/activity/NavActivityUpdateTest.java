/*
 * Checks the update offer on the main screen. A canned update answer is installed in
 * PgyUpdateManager and NavActivity is started. The test waits for an alert dialog showing the
 * version and release note, taps its positive button and expects a VIEW intent for the download
 * URL. The @After hook clears the canned answer so later tests in the same JVM see no update.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.pgyersdk.update.PgyUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavActivityUpdateTest {

	@After
	public void noUpdate() {
		PgyUpdateManager.setUpdateForTest(null);
	}

	@Test
	public void aNewVersionIsOfferedAndItsLinkOpened() throws Exception {
		// The title asserted below is built from versionName 2.1 as "新版本：V2.1". The downloadURL is
		// only compared with the started intent and is never fetched.
		PgyUpdateManager.setUpdateForTest("{\"code\":\"0\",\"data\":{\"releaseNote\":\"修复分享\","
				+ "\"versionName\":\"2.1\",\"downloadURL\":\"http://127.0.0.1/zjaqi-2.1.apk\"}}");
		NavActivityShareTest.followHangzhou();
		NavActivity nav = Robolectric.setupActivity(NavActivity.class);
		// The update check finishes asynchronously, so waitFor keeps idling the main looper until
		// a dialog appears or 15 s pass.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本：V2.1", shadowOf(dialog).getTitle().toString());
		assertEquals("修复分享", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's effect is posted to the main looper, so it is idled before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(nav).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/zjaqi-2.1.apk", download.getDataString());
	}
}
