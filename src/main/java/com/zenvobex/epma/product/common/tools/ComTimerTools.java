/*
 * Measures elapsed time between startTime and stopTime through static fields, so overlapping
 * measurements overwrite each other. stopTime logs the milliseconds to DebugTool and to GlobalLog
 * with the network mode.
 */
package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.app.CommonBaseApplication;

import java.util.Calendar;

public class ComTimerTools {
	static long startTime;
	static long endTime;

	public static void startTime() {
		startTime = System.currentTimeMillis();
	}

	public static void stopTime(String str) {
		endTime = System.currentTimeMillis();
		DebugTool.error(str + "*****程序运行时间******： " + (endTime - startTime)
				+ "ms", null);

		GlobalLog.newInstance().addLog(
				str + "功能*****程序在 " + CommonBaseApplication.mNetStyle + "  运行时间******："
						+ (endTime - startTime) + "ms");
	}

	
	/**
	 * 返回当前时分
	 * @return
	 */
	public static String getCurrentHourMinuter()
	{
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// Fields are not zero-padded, so 9:05 prints as 9:5.
		return hour+":"+minute;
	}
	

}
