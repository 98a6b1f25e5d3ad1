/*
 * Static logging facade that hands every call to one ILogger, whose level methods all go through
 * println. println writes to android.util.Log only while CommonConfiguration.IS_DEBUG_ENABLE is
 * true, and open and close do nothing.
 */
package com.zenvobex.epma.product.common.log;

import android.util.Log;

import com.zenvobex.epma.product.common.app.CommonConfiguration;

/**
 * 日志输出：调试开关 CommonConfiguration.IS_DEBUG_ENABLE 打开时写入系统日志
 */
public class FpiLogger {

	private static final ILogger LOGGER = new ILogger() {
		@Override
		public void open() {
		}

		@Override
		public void i(String tag, String text) {
			println(Log.INFO, tag, text);
		}

		@Override
		public void d(String tag, String text) {
			println(Log.DEBUG, tag, text);
		}

		@Override
		public void w(String tag, String text) {
			println(Log.WARN, tag, text);
		}

		@Override
		public void v(String tag, String text) {
			println(Log.VERBOSE, tag, text);
		}

		@Override
		public void e(String tag, String text) {
			println(Log.ERROR, tag, text);
		}

		@Override
		public void println(int priority, String tag, String text) {
			// The flag is read on every call, so changing it at runtime takes effect on the next
			// log line.
			if (CommonConfiguration.IS_DEBUG_ENABLE) {
				// String.valueOf turns a null message into the text "null" rather than passing
				// null on.
				Log.println(priority, tag, String.valueOf(text));
			}
		}

		@Override
		public void close() {
		}
	};

	public static void d(String tag, String msg) {
		LOGGER.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		LOGGER.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		LOGGER.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		LOGGER.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		LOGGER.v(tag, msg);
	}
}
