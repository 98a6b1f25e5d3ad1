/*
 * Downloads an APK on a background thread and reports progress through a single custom
 * notification with id NOTIFY_ID. onStartCommand reads the app name and URL from the intent
 * extras, creates the channel on Android O and later, builds the notification and starts the
 * thread. download writes the file and calls notifyProgress as the percentage rises, and
 * notifyDone then switches the notification to a dismissible final state. The builder and
 * RemoteViews fields are shared between the starting call and the thread, and each new start
 * replaces them.
 */
package com.zenvobex.epma.product.zj.aqi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zenvobex.epma.product.common.app.CommonConfiguration;
import com.zenvobex.epma.product.zj.aqi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk到 FILE_DOWNLOAD_PATH，通知栏显示进度；完成后点通知安装。
 */
public class UpdateService extends Service {
	/**
	 * A fixed id, so every update replaces the same notification instead of adding another one.
	 */
	private static final int NOTIFY_ID = 1001;
	private static final String CHANNEL_ID = "update";
	private NotificationManager mNotificationManager;
	private Notification.Builder mBuilder;
	private RemoteViews mViews;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String appName = intent.getStringExtra("Key_App_Name");
		final String downUrl = intent.getStringExtra("Key_Down_Url");
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Notification channels exist only from Android O; before that, the builder takes no
		// channel id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.updating), NotificationManager.IMPORTANCE_LOW));
			mBuilder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			mBuilder = new Notification.Builder(this);
		}
		mViews = new RemoteViews(getPackageName(), R.layout.notification_update_app);
		mViews.setTextViewText(R.id.notificationTitle, appName + getString(R.string.is_downing));
		// Marked ongoing, so the notification cannot be swiped away while the download runs.
		mBuilder.setSmallIcon(R.drawable.ic_launcher).setTicker(getString(R.string.updating)).setContent(mViews)
				.setOngoing(true);
		// Shows 0% before the thread starts, so the notification appears at once.
		notifyProgress(0);

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File dir = new File(CommonConfiguration.FILE_DOWNLOAD_PATH);
					dir.mkdirs();
					File apk = new File(dir, appName + ".apk");
					download(downUrl, apk);
					// 下载完成，点通知安装
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// The install screen is started from a notification, outside any activity
					// task, and that requires FLAG_ACTIVITY_NEW_TASK.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mBuilder.setContentIntent(PendingIntent.getActivity(UpdateService.this, 0, install,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
					notifyDone(getString(R.string.down_sucess), 100);
				} catch (Exception e) {
					e.printStackTrace();
					// Passing -1 leaves the progress bar where the download stopped.
					notifyDone(getString(R.string.down_fail), -1);
				}
				// stopSelf with this start id stops the service only if no newer start request has
				// arrived since.
				stopSelf(startId);
			}
		}).start();
		// Not sticky: if the process is killed mid-download, the service is not recreated.
		return START_NOT_STICKY;
	}

	private void download(String downUrl, File apk) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
		// getContentLength returns -1 when the server sends no length. total then stays
		// non-positive, and the shown percentage stays at 0 until notifyDone.
		long total = conn.getContentLength();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(apk);
		try {
			byte[] buf = new byte[8192];
			long done = 0;
			int last = 0;
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				done += n;
				// Example: 50,000 of 200,000 bytes gives 25. Later chunks that still compute 25
				// post nothing, because percent only rises; at most about 100 updates are posted
				// in all.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// 百分比变化时才刷新通知
				if (percent > last) {
					last = percent;
					notifyProgress(percent);
				}
			}
		} finally {
			// Closing in the finally block releases the file and the connection whether the copy
			// ends or throws. An exception then reaches the thread's catch, which reports the
			// failure.
			out.close();
			in.close();
			conn.disconnect();
		}
	}

	private void notifyProgress(int percent) {
		mViews.setTextViewText(R.id.notificationPercent, percent + "%");
		mViews.setProgressBar(R.id.notificationProgress, 100, percent, false);
		mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
	}

	/** percent < 0: 失败，进度条不变 */
	private void notifyDone(String title, int percent) {
		mViews.setTextViewText(R.id.notificationTitle, title);
		if (percent >= 0) {
			mViews.setTextViewText(R.id.notificationPercent, percent + "%");
			mViews.setProgressBar(R.id.notificationProgress, 100, percent, false);
		}
		// With ongoing off and auto-cancel on, the user can swipe the notification away, and
		// tapping it to install also removes it.
		mBuilder.setOngoing(false).setAutoCancel(true);
		mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
	}
}
