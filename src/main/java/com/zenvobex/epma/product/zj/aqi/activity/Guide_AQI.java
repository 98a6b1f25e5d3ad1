/*
 * Full-window guide that shows four images in turn: each tap on the root frame hides the current
 * image and shows the next, and the tap after the fourth image closes the screen.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvobex.epma.product.zj.aqi.R;

public class Guide_AQI extends Activity {
    ImageView iv_1,iv_2,iv_3,iv_4;
    FrameLayout layout;
    /**
     * Index of the image now showing, from 0 to 3; it only grows, and each tap reads it to pick
     * the next step.
     */
    int flag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_aqi);

        preWidget();
        // Must follow preWidget, because the listener is attached to the frame that preWidget
        // looks up.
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
                        flag++;
                        iv_2.setVisibility(View.INVISIBLE);
                        iv_3.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        flag++;
                        iv_3.setVisibility(View.INVISIBLE);
                        iv_4.setVisibility(View.VISIBLE);
                        break;
                    // The fourth tap lands here with flag at 3 and finishes without changing any
                    // image.
                    case 3:
                        finish();
                        break;
                }
            }
        });
    }
    private void preWidget(){
        // Stretches the window to fill the screen, so the guide images cover the whole display and
        // any tap hits the frame.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layout=(FrameLayout)this.findViewById(R.id.layout_guide_aqi);
        iv_1=(ImageView)this.findViewById(R.id.iv_1_guide_aqi);
        iv_2=(ImageView)this.findViewById(R.id.iv_2_guide_aqi);
        iv_3=(ImageView)this.findViewById(R.id.iv_3_guide_aqi);
        iv_4=(ImageView)this.findViewById(R.id.iv_4_guide_aqi);
    }
}
