/*
 * Stand-in for the Pgyer SDK: the update check. There is no update server here, so it answers
 * "no update", unless a test has given it an update's JSON with setUpdateForTest. The answer
 * comes on the activity's main thread, whichever thread registers, unless it is finishing by then.
 */
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    private static volatile String updateForTest;

    private PgyUpdateManager() {
    }

    public static void register(Activity activity, String fileProviderAuthority, UpdateManagerListener listener) {
        String update = updateForTest;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (update == null) {
                listener.onNoUpdateAvailable();
            } else {
                listener.onUpdateAvailable(update);
            }
        });
    }

    /**
     * For tests only: from now on register() reports this update, e.g.
     * {"code":"0","data":{"releaseNote":"...","versionName":"2.0","downloadURL":"http://..."}};
     * null (the default) goes back to "no update". It stays set until changed.
     */
    public static void setUpdateForTest(String resultJson) {
        updateForTest = resultJson;
    }
}
