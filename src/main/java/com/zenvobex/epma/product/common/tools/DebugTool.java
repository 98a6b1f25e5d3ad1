/*
 * Forwards messages to FpiLogger under one fixed tag, one method per level; error appends the
 * exception's toString when one is given.
 */
package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.log.FpiLogger;

public class DebugTool {

	private static final String TAG = "DebugTool";

	public static void debug(String message) {
		FpiLogger.d(TAG, message);
	}

	
	public static void warn(String message) {
		FpiLogger.w(TAG, message);
	}
	

	public static void info(String message) {
		FpiLogger.i(TAG, message);
	}
	

	public static void error(String message, Exception he) {
		FpiLogger.e(TAG, message + (he != null ? he.toString() : ""));
	}
	
}
