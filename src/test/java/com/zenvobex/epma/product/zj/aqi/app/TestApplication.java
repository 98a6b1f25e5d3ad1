package com.zenvobex.epma.product.zj.aqi.app;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvobex.epma.product.common.app.CommonConfiguration;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application under test: starts the replacement backend on 127.0.0.1 once and points the
 * app's server setting at it before BaseApplication starts.
 */
public class TestApplication extends BaseApplication {

	private static StubServer server;

	public static StubServer server() {
		return server;
	}

	@Override
	public void onCreate() {
		try {
			// The server is static and started only once per process, while onCreate runs for
			// every test. Port 0 lets the system pick a free port.
			if (server == null) {
				server = StubServer.start(0);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Written before super.onCreate so BaseApplication reads the stub's address as it starts.
		// commit() writes synchronously.
		getSharedPreferences(CommonConfiguration.CONFIG_FILENAME, MODE_PRIVATE).edit()
				.putString("BASE_SERVER", server.baseUrl()).putString("AD_SERVER", server.baseUrl()).commit();
		super.onCreate();
	}

	/** Runs the main looper until the condition holds (at most 15 s). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			// After 15000 ms a condition that is still false fails the test instead of hanging it.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling runs main-thread callbacks posted by background work. The sleep gives those
			// threads time to progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The text of the latest toast: ComToastTools shows it in the toast's own view. */
	public static String toastText() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
		// Assumes the toast's view is a ViewGroup whose first child is the TextView.
		return ((TextView) view.getChildAt(0)).getText().toString();
	}

	/** Sends one touch event to the view, as a finger does. */
	public static void touch(View v, long downTime, int action, float x, float y) {
		// All events of one gesture share downTime. The event time is now, and metaState is 0.
		MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(ev);
		// The event goes back to the pool and must not be used after this.
		ev.recycle();
	}
}
