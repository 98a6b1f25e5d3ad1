/*
 * Full-window guide with two images: the first tap on the root frame swaps the first image for the
 * second, and the next tap closes the screen.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvobex.epma.product.zj.aqi.R;

public class Guide_RankMonth extends Activity {
    ImageView iv_1,iv_2;
    FrameLayout layout;
    /**
     * Tap counter that picks the step: 0 swaps the images and moves to 1, and 1 closes.
     */
    int flag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_rank_month);

        preWidget();
        setListener();
    }
    private void setListener(){
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (flag){
                    case 0:
                        flag++;
                        iv_1.setVisibility(View.INVISIBLE);
                        iv_2.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }
    private void preWidget(){
        // Makes the window fill the screen, so the frame receiving taps covers the whole display.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layout=(FrameLayout)this.findViewById(R.id.layout_guide_rank_month);
        iv_1=(ImageView)this.findViewById(R.id.iv_1_guide_rank_month);
        iv_2=(ImageView)this.findViewById(R.id.iv_2_guide_rank_month);
    }
}
