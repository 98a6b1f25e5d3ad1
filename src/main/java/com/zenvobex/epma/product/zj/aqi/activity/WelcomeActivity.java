/*
 * Launch screen: sets the welcome layout, shows "V" followed by the package version name, then
 * after SHOW_MILLIS starts NavActivity and finishes itself.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;

/**
 * Launcher: shows the start screen with the version name, then opens the main screen.
 */
public class WelcomeActivity extends Activity {

    /**
     * Delay before leaving the welcome screen, in milliseconds (2 seconds).
     */
    private static final long SHOW_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_welcome);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version_com_welcome);
        try {
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, NavActivity.class));
                // Finishing removes the welcome screen from the back stack, so Back from
                // NavActivity does not return here.
                finish();
            }
        }, SHOW_MILLIS);
    }
}
