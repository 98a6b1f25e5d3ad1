/*
 * Robolectric test of the app's reaction to losing connectivity. losesWifi sets no active network,
 * marks both Wi-Fi and mobile as disconnected, and optionally removes the mobile entry. It then
 * sends CONNECTIVITY_ACTION, runs the main looper, and expects the disconnection toast and
 * BaseApplication.mNetStyleCode at -1. The two tests run it with and without a mobile network
 * entry.
 */
package com.zenvobex.epma.product.sh.aqi.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetStateBroadcastReceiverTest {

	@Test
	public void aLostConnectionShowsItsNotice() {
		losesWifi(true);
	}

	@Test
	public void aTabletWithoutMobileRadioShowsItsNoticeToo() {
		losesWifi(false);
	}

	private void losesWifi(boolean hasMobileRadio) {
		Application app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setActiveNetworkInfo(null);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			// The arguments are the detailed state, the network type, subtype 0, available, and
			// the state.
			connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		if (!hasMobileRadio) {
			// A device without a mobile radio has no mobile entry, so getNetworkInfo returns null
			// for that type.
			connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		}

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Lets the registered receiver run its onReceive before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("网络连接已断开，部分功能将受到限制。", TestApplication.toastText());
		assertEquals(-1, BaseApplication.mNetStyleCode);
	}
}
