/*
 * Supplies production server addresses; BASE_SERVER is set only when an instance is constructed.
 */
package com.zenvobex.epma.product.zj.aqi.app;

import com.zenvobex.epma.product.common.app.CommonIPPort;

public class IPPort extends CommonIPPort {
	// 生产环境
	 public static String AD_SERVER = "http://203.0.113.34:9909";

	public IPPort() {
		BASE_SERVER = "http://203.0.113.34:9909";
	}

}
