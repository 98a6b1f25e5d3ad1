/*
 * Posts a system notification that opens the given activity class when tapped, with default sound,
 * vibration and lights.
 */
package com.zenvobex.epma.product.common.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ComNotifyManage {

	public static void showNotification(Context context,Class toClass, int icon, String tickertext, String title, String content){
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, tickertext, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_ALL;
		PendingIntent pt = PendingIntent.getActivity(context, 0, new Intent(context, toClass), 0);
		notification.setLatestEventInfo(context, title, content, pt);
		// Fixed id 1111, so each call replaces the previous notification from this helper.
		nm.notify(1111, notification);
	}
}
