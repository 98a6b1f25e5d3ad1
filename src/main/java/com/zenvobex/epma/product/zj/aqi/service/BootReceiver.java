/*
 * Starts the widget's background service whenever this receiver gets a broadcast, so the widget's
 * updates resume without the user opening the app.
 */
package com.zenvobex.epma.product.zj.aqi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvobex.epma.product.zj.aqi.widget.AqiAppWidgetService;

/**
 * 用于开机自动启动
 */
public class BootReceiver extends BroadcastReceiver {
    Context mContext;
    private Intent SERVICE_INTENT = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so any broadcast delivered to this receiver starts
        // the same service.
        mContext = context;
        // widget后台服务
        SERVICE_INTENT = new Intent(mContext, AqiAppWidgetService.class);
        // 启动服务
        context.startService(SERVICE_INTENT);

    }
}
