/*
 * Sorts the active network into the CommonConstants type codes: none when no network is active or
 * connected, wifi for a Wi-Fi connection, and otherwise low or high according to the mobile
 * subtype.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zenvobex.epma.product.common.app.CommonConstants;

/**
 * 设备信息
 */
public class DeviceTool {

	/**
	 * 当前网络类型：-1无网，0wifi，1低速，2高速（移动网络子类型1、2、4、7、11为低速）
	 */
	public static int checkNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return CommonConstants.NETWORK_TYPE_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return CommonConstants.NETWORK_TYPE_WIFI;
		}
		// Every connection that is active and not Wi-Fi reaches this switch, and any subtype not
		// listed below, including unknown ones, counts as high speed.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return CommonConstants.NETWORK_TYPE_LOW;
		default:
			return CommonConstants.NETWORK_TYPE_HIGH;
		}
	}
}
