/*
 * Shows the guide_city_manager layout in a window stretched to full size, and finishes the
 * activity on any tap of its root FrameLayout.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvobex.epma.product.zj.aqi.R;

/**
 * Full-screen overlay showing how to delete a city; any tap closes it.
 */
public class Guide_CityManager extends Activity {
    FrameLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_city_manager);
        // Sets the window to match its parent in both directions once the content is in place.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout = (FrameLayout) this.findViewById(R.id.layout_guide_city_manager);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
