/*
 * Submits two names on one forgotten-password screen: first a name the stub server knows, then one
 * it does not. Each time the test waits for the toast the screen shows.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.widget.EditText;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SettingForgetPasswordTest {

	@Test
	public void aKnownNameGetsTheMailAndAnUnknownOneTheServersMessage() throws Exception {
		SettingForgetPassword screen = Robolectric.setupActivity(SettingForgetPassword.class);

		submit(screen, "zhangsan01");
		waitForToast("发送成功");

		// The same screen is reused, so the second wait succeeds only once the latest toast has
		// changed to the server's refusal.
		submit(screen, "nobody2024");
		waitForToast("用户名不存在");
	}

	/** Types the name and taps 提交. */
	static void submit(SettingForgetPassword screen, String name) {
		((EditText) screen.findViewById(R.id.et_username_setting_forget_password)).setText(name);
		screen.findViewById(R.id.btn_submit_setting_forget_password).performClick();
	}

	/**
	 * Polls the latest toast's text through waitFor until it equals text or 15 s pass; a null
	 * toast text never matches.
	 */
	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(TestApplication.toastText());
			}
		});
	}
}
