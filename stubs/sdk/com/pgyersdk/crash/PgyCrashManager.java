/*
 * Stand-in for the Pgyer SDK: crash reporting, which is not sent anywhere here. Does nothing.
 */
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    private PgyCrashManager() {
    }

    public static void register(Context context) {
    }
}
