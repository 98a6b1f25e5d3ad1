/*
 * Static helpers for the app: cache-age checks against fixed lifetimes, Chinese date labels built
 * on a shared yyyy-MM-dd parser, a two-pass box blur for bitmaps, the picture download URL and a
 * JavaScript-style escape. The date converters all go through parseDay and return the input
 * unchanged when it cannot be parsed. doBlur runs blurPass once along rows and once along columns,
 * and each pass uses addPixel to keep running sums per channel.
 */
package com.zenvobex.epma.product.zj.aqi.util;

import android.graphics.Bitmap;

import com.zenvobex.epma.product.common.app.CommonIPPort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {

	/** 缓存数据的有效时长 */
	private static final long DATA_VALID_MILLIS = 10 * 60 * 1000;
	/** 地图图层缓存的有效时长 */
	private static final long GIS_VALID_MILLIS = 60 * 60 * 1000;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1 through Saturday
	 * as 7.
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * 缓存是否已过期（过期需重新获取）
	 */
	public static boolean judgeTime(long stampMillis) {
		// Example: a stamp 11 minutes old gives 660,000 > 600,000, so it has expired. A stamp in
		// the future gives a negative age and counts as fresh.
		return System.currentTimeMillis() - stampMillis > DATA_VALID_MILLIS;
	}

	/**
	 * 地图图层缓存是否已过期
	 */
	public static boolean judgeTimeGis(long stampMillis) {
		return System.currentTimeMillis() - stampMillis > GIS_VALID_MILLIS;
	}

	/**
	 * 当天显示 HH:mm，其它日期显示 MM-dd HH:mm
	 */
	public static String DateFormat(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Both calendars use the default time zone; matching year and day of year tells whether
		// the date falls on the current calendar day.
		boolean today = now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * yyyy-MM-dd... 转为 "13日 星期日"
	 */
	public static String convertDateToDateAndWeek(String time) {
		Calendar cal = parseDay(time);
		// DAY_OF_MONTH is not zero-padded, so the 5th gives 5日.
		return cal == null ? time : cal.get(Calendar.DAY_OF_MONTH) + "日 星期" + WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * yyyy-MM-dd... 转为 "周日"
	 */
	public static String convertDateToWeekSmall(String time) {
		Calendar cal = parseDay(time);
		return cal == null ? time : "周" + WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * yyyy-MM-dd... 转为 "12月13日 星期日"
	 */
	public static String convertDateToMonthDateAndWeek(String time) {
		Calendar cal = parseDay(time);
		// MONTH counts from 0, hence the + 1. The day part comes from parsing the string a second
		// time through convertDateToDateAndWeek.
		return cal == null ? time : (cal.get(Calendar.MONTH) + 1) + "月" + convertDateToDateAndWeek(time);
	}

	private static Calendar parseDay(String time) {
		try {
			Calendar cal = Calendar.getInstance();
			// parse reads only the leading yyyy-MM-dd, so a trailing time such as " 08:00" is
			// ignored.
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
			return cal;
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * 模糊处理：横向、纵向各做一次半径为 radius 的均值模糊，返回新的图片
	 */
	public static Bitmap doBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
		// When canReuseInBitmap is set and the source is mutable, the source itself is blurred and
		// returned. Otherwise a mutable ARGB_8888 copy is blurred, and the source is left
		// untouched.
		Bitmap bitmap = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// The first pass runs along rows: w points each, neighbours 1 apart, rows w apart. The
		// second pass runs along columns: h points each, neighbours w apart, columns 1 apart.
		blurPass(pix, w, h, radius, 1, w);
		blurPass(pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** 沿一个方向的均值模糊（窗口内各通道之和随窗口滑动增减）：每行 len 个点，点距 step，行距 lineStep */
	private static void blurPass(int[] pix, int len, int lines, int radius, int step, int lineStep) {
		// Each line is copied out first, because results are written back into pix while later
		// positions still need the unblurred values.
		int[] line = new int[len];
		int[] sum = new int[4];
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int i = 0; i < len; i++) {
				line[i] = pix[base + i * step];
			}
			Arrays.fill(sum, 0);
			// Preloads the first radius points. The loop below then adds one point ahead and drops
			// one point behind at each step.
			for (int k = 0; k < Math.min(len, radius); k++) {
				addPixel(sum, line[k], 1);
			}
			for (int i = 0; i < len; i++) {
				if (i + radius < len) {
					addPixel(sum, line[i + radius], 1);
				}
				if (i - radius > 0) {
					addPixel(sum, line[i - radius - 1], -1);
				}
				// n counts the points in the window clipped to the line. Example with len 10 and
				// radius 2: i = 0 covers 0..2, so n = 3; i = 5 covers 3..7, so n = 5; i = 9 covers
				// 7..9, so n = 3.
				int n = Math.min(len - 1, i + radius) - Math.max(0, i - radius) + 1;
				// Each channel average stays below 256, so shifting it back into its byte rebuilds
				// an ARGB pixel.
				pix[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
			}
		}
	}

	private static void addPixel(int[] sum, int c, int sign) {
		// The alpha byte is taken with an unsigned shift, so it stays in 0..255 instead of going
		// negative.
		sum[0] += sign * (c >>> 24);
		sum[1] += sign * ((c >> 16) & 0xff);
		sum[2] += sign * ((c >> 8) & 0xff);
		sum[3] += sign * (c & 0xff);
	}

	/**
	 * 头像等图片的下载地址
	 */
	public static String generalURLSingle(String iconId) {
		return CommonIPPort.BASE_SERVER + "/aqps/file/getPic.do?id=" + iconId;
	}

	/**
	 * 按 JavaScript escape 的规则编码：字母数字及 @*_+-./ 不变，其余字符为 %XX 或 %uXXXX
	 */
	public static String escape(String src) {
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			// && binds tighter than ||, so ASCII letters and digits, or any one of @*_+-./, pass
			// through unchanged.
			if (Character.isLetterOrDigit(c) && c < 128 || "@*_+-./".indexOf(c) >= 0) {
				sb.append(c);
			} else if (c < 256) {
				// Example: a space becomes %20, and é (U+00E9) becomes %E9. Characters from U+0100
				// up take the %uXXXX form instead.
				sb.append(String.format("%%%02X", (int) c));
			} else {
				sb.append(String.format("%%u%04X", (int) c));
			}
		}
		return sb.toString();
	}
}
