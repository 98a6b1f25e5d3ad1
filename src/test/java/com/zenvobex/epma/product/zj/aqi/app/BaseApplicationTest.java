/*
 * Writes a logged-in user's keys into the current config and calls onCreate again, as a restart
 * would. It then checks the static login fields and the per-user flags BaseApplication restores
 * from them.
 */
package com.zenvobex.epma.product.zj.aqi.app;

import com.zenvobex.epma.product.common.app.CommonIPPort;
import com.zenvobex.epma.product.common.config.FpiIConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

	@Test
	public void startRestoresTheSavedUserAndHisSettings() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		// TestApplication wrote the stub server's URL into the preferences before its first
		// onCreate; this checks it reached CommonIPPort.BASE_SERVER.
		assertEquals(TestApplication.server().baseUrl(), CommonIPPort.BASE_SERVER);
		FpiIConfig config = app.getCurrentConfig();
		config.setString("username", "zhangsan01");
		config.setString("userid", "u001");
		config.setString("sessionId", "s1");
		config.setString("nickname", "张三");
		// Both flag keys begin with the userid saved above, "u001", followed by "ad" and
		// "isLocate".
		config.setBoolean("u001ad", false);
		config.setBoolean("u001isLocate", false);

		// Runs TestApplication.onCreate again. The server already exists, so it only rewrites the
		// server URLs before BaseApplication starts.
		app.onCreate(); // the next start of the app

		assertTrue(BaseApplication.isLogin);
		assertEquals("u001", BaseApplication.user.getId());
		assertEquals("zhangsan01", BaseApplication.user.getUserName());
		assertEquals("张三", BaseApplication.user.getNickName());
		assertFalse(BaseApplication.isShowAd);
		assertFalse(BaseApplication.isLocateCity);
	}
}
