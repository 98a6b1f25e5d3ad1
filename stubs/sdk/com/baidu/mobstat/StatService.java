/*
 * Stand-in for Baidu Mobile Statistics: page and event counting, which is not sent anywhere
 * here. All calls do nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }
}
