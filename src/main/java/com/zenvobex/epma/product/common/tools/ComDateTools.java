package com.zenvobex.epma.product.common.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ComDateTools {

	/**
	 * Returns the number of days in the given month.
	 * 
	 * @param createdate month in "yyyy-MM" format
	 * @return number of days, or 0 if the date cannot be parsed
	 */
	public static int getMonthDay(String createdate) {
		// Stays 0 when parsing fails, so callers see 0 for bad input.
		int monthday = 0;
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
			Date datetime = sf.parse(createdate);

			Calendar adddate1 = Calendar.getInstance();
			adddate1.setTime(datetime);

			Calendar adddate2 = Calendar.getInstance();
			adddate2.setTime(datetime);

			adddate2.add(Calendar.MONTH, 1);

			Date date1 = adddate1.getTime();
			Date date2 = adddate2.getTime();

			long tb = date1.getTime();
			long te = date2.getTime();

			// Difference of one month in milliseconds rounded to days, e.g. "2024-02" gives 29;
			// rounding keeps a month crossing a 23-hour daylight-saving day whole.
			monthday = (int) Math.round((((((te - tb) / 1000.0) / 60) / 60) / 24));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return monthday;
	}

	/**
	 * Zero-pads single-digit months, e.g. 3 becomes "03".
	 */
	public static String chageDateFormart(int monthOfYear) {

		if (monthOfYear < 10) {
			return "0" + monthOfYear;
		} else {
			return monthOfYear + "";
		}

	}

	/**
	 * Requires at least 13 characters in "yyyy-MM-dd HH" layout; "2024-03-05 14:30" becomes
	 * "2024030514".
	 */
	public static String chageDateFormart(String dateTime) {
		return dateTime.substring(0, 4) + dateTime.substring(5, 7)
				+ dateTime.substring(8, 10) + dateTime.substring(11, 13);

	}

}
