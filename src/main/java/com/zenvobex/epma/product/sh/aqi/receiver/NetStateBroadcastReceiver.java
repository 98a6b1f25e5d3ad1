/*
 * Listens for connectivity broadcasts and sorts the device's current network into one of four
 * classes: none, Wi-Fi, slow mobile or fast mobile. It reads the Wi-Fi and mobile states from
 * ConnectivityManager and, for mobile, the radio subtype through judgeNet. The result goes into
 * the static BaseApplication.mNetStyleCode and mNetStyle fields, which serve as shared state for
 * the rest of the app. Each write is guarded by a compare against the stored code, so a toast
 * appears only when the class actually changes.
 */
package com.zenvobex.epma.product.sh.aqi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zenvobex.epma.product.common.app.CommonConstants;
import com.zenvobex.epma.product.common.log.FpiLogger;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;

/**
 * 网络变化监听广播
 */
public class NetStateBroadcastReceiver extends BroadcastReceiver {
	private final String TAG = "NetStateBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifistate = wifiNetInfo.getState();
		NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A device without a mobile radio (a Wi-Fi-only tablet) has no mobile network info.
		NetworkInfo.State gprsstate = mobNetInfo == null ? NetworkInfo.State.DISCONNECTED : mobNetInfo.getState();

		// The branches are checked in order, and Wi-Fi wins whenever it is connected. Mobile-only
		// goes to judgeNet, and neither connected means none. Any other state combination leaves
		// the stored values untouched.
		if (wifistate != null && gprsstate != null
				&& NetworkInfo.State.CONNECTED != wifistate
				&& NetworkInfo.State.CONNECTED == gprsstate) {
			FpiLogger.i(TAG, "收到广播:" + "已切换至蜂窝网络");
			// The mobile info is fetched again to read its subtype, a TelephonyManager
			// NETWORK_TYPE_* constant.
			int networkType = connectMgr.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getSubtype();
			judgeNet(networkType);
		} else if (wifistate != null && gprsstate != null
				&& NetworkInfo.State.CONNECTED != wifistate
				&& NetworkInfo.State.CONNECTED != gprsstate) {
			FpiLogger.i(TAG, "收到广播:" + "已切换至无网络");
			// Repeated broadcasts in the same state find the code already set, so they neither
			// rewrite it nor toast again.
			if (BaseApplication.mNetStyleCode != CommonConstants.NETWORK_TYPE_NONE) {
				BaseApplication.mNetStyleCode = CommonConstants.NETWORK_TYPE_NONE;
				BaseApplication.mNetStyle = CommonConstants.NETWORK_TYPE_NONE_MSG;

				ComToastTools.ShowMsg(context, "网络连接已断开，部分功能将受到限制。",
						"s");
			}

		} else if (wifistate != null
				&& NetworkInfo.State.CONNECTED == wifistate) {
			FpiLogger.i(TAG, "收到广播:" + "已切换至Wifi网络");
			if (BaseApplication.mNetStyleCode != CommonConstants.NETWORK_TYPE_WIFI) {
				BaseApplication.mNetStyleCode = CommonConstants.NETWORK_TYPE_WIFI;
				BaseApplication.mNetStyle = CommonConstants.NETWORK_TYPE_WIFI_MSG;
				ComToastTools
						.ShowMsg(BaseApplication.mAppContext, "WIFI网络", "");
			}
		}
	}

	/**
	 * Maps a mobile subtype to a speed class. The five listed 2G-era types count as low, UNKNOWN
	 * counts as none, and every other value (for example NETWORK_TYPE_LTE) falls to default and
	 * counts as high.
	 */
	private void judgeNet(int networkType) {
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			FpiLogger.i(TAG, "当前网络为:低速网络");
			// Switches between low and high update the stored class silently; of the mobile cases,
			// only the move to none shows a toast.
			if (BaseApplication.mNetStyleCode != CommonConstants.NETWORK_TYPE_LOW) {
				BaseApplication.mNetStyleCode = CommonConstants.NETWORK_TYPE_LOW;
				BaseApplication.mNetStyle = CommonConstants.NETWORK_TYPE_LOW_MSG;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			FpiLogger.i(TAG, "当前网络为:无网络");
			if (BaseApplication.mNetStyleCode != CommonConstants.NETWORK_TYPE_NONE) {
				BaseApplication.mNetStyleCode = CommonConstants.NETWORK_TYPE_NONE;
				BaseApplication.mNetStyle = CommonConstants.NETWORK_TYPE_NONE_MSG;
				ComToastTools.ShowMsg(BaseApplication.mAppContext,
						"网络连接已断开，部分功能将受到限制。", "s");
			}
			break;
		default:
			FpiLogger.i(TAG, "当前网络为:高速网络");
			if (BaseApplication.mNetStyleCode != CommonConstants.NETWORK_TYPE_HIGH) {
				BaseApplication.mNetStyleCode = CommonConstants.NETWORK_TYPE_HIGH;
				BaseApplication.mNetStyle = CommonConstants.NETWORK_TYPE_HIGH_MSG;
			}
			break;
		}
	}
}
