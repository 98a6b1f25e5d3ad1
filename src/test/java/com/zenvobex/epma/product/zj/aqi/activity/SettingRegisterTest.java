/*
 * Fills the registration form three times on one screen and judges each attempt by the latest
 * toast. The taken name needs the stub server, so the test waits for its answer. The password
 * mismatch and the blank email are asserted right after the click, so they must be caught on the
 * spot. The screen must stay open after each refusal.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingRegisterTest {

	@Test
	public void registrationRefusesATakenNameDifferentPasswordsAndEmptyFields() throws Exception {
		SettingRegister screen = Robolectric.setupActivity(SettingRegister.class);

		fill(screen, "zhangsan01", "abc12345", "abc12345", "z@example.cn", "13800000000");
		// The taken-name refusal comes from the server, so this waits for it. assertFalse then
		// checks that a refusal leaves the form open.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "用户名已存在".equals(TestApplication.toastText());
			}
		});
		assertFalse(screen.isFinishing());

		fill(screen, "lisi2024", "abc12345", "abc54321", "l@example.cn", "13800000001");
		// Asserted with no waiting. If this toast came later, the latest toast would still be
		// "用户名已存在" and the assertion would fail.
		assertEquals("两次输入的密码不一致", TestApplication.toastText());

		// The name and matching passwords from a valid attempt are kept, so only the blank email
		// can produce this toast.
		fill(screen, "lisi2024", "abc12345", "abc12345", "", "13800000001");
		assertEquals("请输入邮箱", TestApplication.toastText());
		assertFalse(screen.isFinishing());
	}

	/** Types into the form and taps 注册. */
	static void fill(SettingRegister screen, String name, String password, String again, String email,
			String phone) {
		((EditText) screen.findViewById(R.id.et_username_setting_register)).setText(name);
		((EditText) screen.findViewById(R.id.et_password_setting_register)).setText(password);
		((EditText) screen.findViewById(R.id.et_passwordRe_setting_register)).setText(again);
		((EditText) screen.findViewById(R.id.et_email_setting_register)).setText(email);
		((EditText) screen.findViewById(R.id.et_phone_num_setting_register)).setText(phone);
		// All five fields are set before each click, so every call replaces whatever the previous
		// attempt left in the form.
		screen.findViewById(R.id.btn_submit_setting_register).performClick();
	}
}
