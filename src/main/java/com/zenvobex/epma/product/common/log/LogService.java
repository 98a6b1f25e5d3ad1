/*
 * Started service that logs one line per start command and returns START_NOT_STICKY, so it is not
 * recreated after being killed; onBind returns null.
 */
package com.zenvobex.epma.product.common.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 日志服务：记录应用的启动，日志本身由 FpiLogger 写入系统日志
 */
public class LogService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		FpiLogger.i("LogService", "日志服务已启动");
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
