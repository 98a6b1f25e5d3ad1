/*
 * Converts between Date and String and does Calendar arithmetic, backed by shared objects.
 * Patterns are cached in formatMap and the local-time Calendar lives in cal; each call clones the
 * cached object under a lock on that map or calendar and works on its own copy outside the lock.
 * getFormatBySectionNum maps a precision code to a pattern, which getFormatDateBySectionNum then
 * applies through date2Str.
 */
package com.zenvobex.epma.product.common.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *  日期与字符串互相转换的工具，格式对象按格式缓存，使用时克隆一份，避免多线程共用同一个格式对象
 *
 */
public class ShgyqDateConvertUtil {
	// 默认本地时区
	private static Calendar cal = Calendar.getInstance();
	/**
	 * Gains one entry per distinct pattern on first use, and entries are never removed.
	 */
	public static Map<String, SimpleDateFormat> formatMap = new HashMap<String, SimpleDateFormat>();

	// 日期转字符串,默认时区
	public static String date2Str(Date date, String format) {
		SimpleDateFormat dateFormat = null;
		synchronized (formatMap) {

			if (formatMap.get(format) == null) {
				formatMap.put(format, new SimpleDateFormat(format));
			}

			dateFormat = (SimpleDateFormat) formatMap.get(format).clone();

		}
		return dateFormat.format(date);
	}

	// 字符转日期,默认时区
	public static Date str2Date(String dateStr, String format) {
		SimpleDateFormat dateFormat = null;
		Date date = null;
		synchronized (formatMap) {
			if (formatMap.get(format) == null) {
				formatMap.put(format, new SimpleDateFormat(format));
			}
			dateFormat = (SimpleDateFormat) formatMap.get(format).clone();
		}

		try {
			// Because the return sits in finally, any exception thrown by parse is discarded, not
			// only ParseException, and null is returned.
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		} finally {
			return date;
		}
	}

	/**
	 * 日期增加 length个单位
	 * 
	 * @param date
	 * @param length
	 * @param field
	 *            的Calendar
	 * @return 增加length个field单位后的日期
	 */

	public static Date increaseDate(Date date, int length, int field) {

		Calendar newCal = null;
		synchronized (cal) {
			// The clone keeps the time zone and locale captured when the class loaded.
			newCal = (Calendar) cal.clone();// 这里应该不必每次都新建
		}

		newCal.setTime(date);
		// The field is a Calendar constant: length -1 with DAY_OF_MONTH gives one day earlier,
		// rolling into the previous month when needed.
		newCal.add(field, length);

		return newCal.getTime();
	}

	/**
	 * 得到日期的Calendar
	 * 
	 * @param date
	 * @return date 的Calendar
	 */

	public static Calendar getDateCal(Date date) {

		Calendar newCal = null;
		synchronized (cal) {
			newCal = (Calendar) cal.clone();// 这里应该不必每次都新建
		}

		newCal.setTime(date);

		return newCal;
	}

	/**
	 * 保留日期的天，小时时分秒全部清0
	 * 
	 * @param orginalBeginDate
	 * @return 保留了日的日期
	 */
	@SuppressWarnings("unused")
	private static Date formatDayDate(Date orginalBeginDate) {
		// In this pattern the digits are literal text, so formatting prints midnight and parsing
		// it back yields the start of that day.
		return str2Date(date2Str(orginalBeginDate, "yyyy-MM-dd 00:00:00"),
				"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 根据给定的sectionNum设定日期的精度 注意，目前只有1(秒的精度)，5(分钟精度)，60(小时精度)，1440(天精度)
	 * 
	 * @param baseDate
	 *            原始基准日期
	 * @param sectionNum
	 *            区间缩小的倍数(只能为上面指定的值)
	 * @return 格式化后的日期字符串
	 */
	public static String getFormatDateBySectionNum(Date baseDate, int sectionNum) {
		return date2Str(baseDate, getFormatBySectionNum(sectionNum));
	}

	/***
	 * 根据区间长度得到日期需要转化的格式
	 * 
	 * @param sectionNum
	 *            1440,60,5分别代表天，一小时，五分钟精度 。 1440，60，5，其他分别代表2010-11-11
	 *            ，2010-11-11 12，2010-11-11 12:23,2010-11-11  12:23:55（仅作为实例参考）
	 * @return格式化字符
	 */
	public static String getFormatBySectionNum(int sectionNum) {
		String format = "yyyy-MM-dd HH:mm:ss";
		// 60 gives hour precision, 1440 day precision, and 0 or 5 minute precision; any other
		// value, including 1, keeps second precision.
		if (sectionNum == 60) {
			// 2010-11-11 12
			format = "yyyy-MM-dd HH";
		} else if (sectionNum == 1440) {
			// 2010-11-11
			format = "yyyy-MM-dd";
		} else if (sectionNum == 0 || sectionNum==5) {
			format = "yyyy-MM-dd HH:mm";
		}
		return format;
	}
}
