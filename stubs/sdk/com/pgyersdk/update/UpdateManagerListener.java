/*
 * Stand-in for the Pgyer SDK: hears the answer of PgyUpdateManager.register. A download is
 * handed to the system as an ACTION_VIEW of its URL.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static void startDownloadTask(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing on this device opens the URL
        }
    }
}
