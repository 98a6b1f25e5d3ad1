/*
 * Drives the 关于 and 反馈 screens the way a user reaches them from SettingActivity. Each helper
 * clicks an item and builds the next activity from the intent the previous one started. The
 * download test has NavActivity's update check store a version in BaseApplication, then taps the
 * update row and confirms the dialog. It runs the started UpdateService by hand and compares the
 * saved APK byte for byte with what the stub server serves. The feedback tests type text, tap the
 * action bar button, and read the toast and the server's recorded feedbacks.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pgyersdk.update.PgyUpdateManager;
import com.zenvobex.epma.product.common.app.CommonConfiguration;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.SettingActivity;
import com.zenvobex.epma.product.zj.aqi.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 设置 → 关于: the update download and the feedback, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {

	/** 系统设置 → 关于, as the settings screen opens it. */
	private static SettingAbout openAbout() {
		// Robolectric does not launch the next activity by itself. The intent SettingActivity
		// started is taken back and passed to buildActivity, so SettingAbout gets the same extras.
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		settings.findViewById(R.id.tv_about_sys_setting).performClick();
		return Robolectric.buildActivity(SettingAbout.class, shadowOf(settings).getNextStartedActivity()).setup()
				.get();
	}

	/**
	 * Reaches feedback through 关于, building SettingFeedback from the intent the feedback row
	 * starts.
	 */
	private static SettingFeedback openFeedback() {
		SettingAbout about = openAbout();
		about.findViewById(R.id.layout_feedback_setting_about).performClick();
		return Robolectric.buildActivity(SettingFeedback.class, shadowOf(about).getNextStartedActivity()).setup()
				.get();
	}

	/**
	 * Sets the text and taps the right action bar button; the send itself may finish later.
	 */
	private static void send(SettingFeedback screen, String text) {
		((EditText) screen.findViewById(R.id.et_feedback_setting_feedback)).setText(text);
		screen.findViewById(R.id.btn_actionbar_right).performClick();
	}

	@Test
	public void aKnownNewVersionIsDownloadedIntoTheDownloadFolder() throws Exception {
		// The download URL is the stub server's getPic.do resource. read(url) later fetches the
		// same bytes for the comparison.
		String url = TestApplication.server().baseUrl() + "/aqps/file/getPic.do?id=ad1";
		// the main screen's update check keeps the version, its name, URL and notes for 关于
		PgyUpdateManager.setUpdateForTest("{\"code\":\"0\",\"data\":{\"releaseNote\":\"修复问题\","
				+ "\"versionName\":\"2.0\",\"downloadURL\":\"" + url + "\"}}");
		NavActivityShareTest.followHangzhou();
		Robolectric.setupActivity(NavActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The update check runs off the main thread. Waiting on newVersionName rather than
				// on a dialog shows the result was kept in BaseApplication for 关于 to read.
				return BaseApplication.newVersionName != null;
			}
		});
		// The canned answer is cleared here because this class has no @After hook to do it.
		PgyUpdateManager.setUpdateForTest(null);
		SettingAbout about = openAbout();
		assertEquals("有新版本：2.0，点击下载",
				((TextView) about.findViewById(R.id.tv_update_setting_about)).getText().toString());

		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearStartedServices(); // the app's own LogService
		about.findViewById(R.id.layout_updaate_setting_about).performClick();
		// getLatestDialog returns a plain Dialog; the cast expects the update row to open an
		// AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 现在升级
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services but does not run them. The service is therefore
		// built from that intent, and onStartCommand is called with flags 0 and start id 1.
		Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);

		final NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// A parent that is never attached lets the notification's RemoteViews be inflated so its
		// title text can be read.
		final FrameLayout bar = new FrameLayout(app);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the first notification is inspected. If none exists yet, get(0) throws
				// inside the condition and fails the test instead of waiting.
				View shown = shadowOf(notifications).getAllNotifications().get(0).contentView.apply(bar.getContext(), bar);
				return "下载完成".equals(((TextView) shown.findViewById(R.id.notificationTitle)).getText().toString());
			}
		});
		// The APK is expected under CommonConfiguration.FILE_DOWNLOAD_PATH with this fixed name,
		// whatever the URL's file name.
		File apk = new File(CommonConfiguration.FILE_DOWNLOAD_PATH, "浙江空气质量.apk");
		assertArrayEquals(read(url), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		final SettingFeedback screen = openFeedback();
		send(screen, "希望增加更多站点");
		// Sending is asynchronous, and the screen finishing is taken as the sign the server
		// accepted it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals("提交成功", TestApplication.toastText());
		assertEquals("希望增加更多站点", last(TestApplication.server().feedbacks()));
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		SettingFeedback screen = openFeedback();
		// Comparing the count before and after shows nothing new was posted, which checking the
		// last entry could not, since earlier tests also leave feedbacks.
		int before = TestApplication.server().feedbacks().size();
		send(screen, "  ");
		assertEquals("请输入反馈意见!", TestApplication.toastText());
		assertFalse(screen.isFinishing());
		// A fixed half-second pause gives any stray background request time to reach the server
		// before the count is compared.
		Thread.sleep(500);
		assertEquals(before, TestApplication.server().feedbacks().size());
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, which fails the test.
	 */
	private static String last(List<String> list) {
		return list.get(list.size() - 1);
	}

	/**
	 * Reads the whole body in 4 KB chunks until read returns -1 at end of stream, closing the
	 * stream even when reading throws.
	 */
	private static byte[] read(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
