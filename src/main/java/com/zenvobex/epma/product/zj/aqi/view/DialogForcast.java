/*
 * Shows a one-day forecast as a dialog holding a formatted date with weekday and an image for the
 * AQI category. The constructors only store the context and the forecast objects. onCreate
 * inflates the layout, then preWidget looks up the views and preView fills them. preView relies on
 * the views preWidget found, so the two calls must keep that order.
 */
package com.zenvobex.epma.product.zj.aqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQIForcastDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherForcast;
import com.zenvobex.epma.product.zj.aqi.util.Util;

/**
 * 预测指数自定义弹出框
 */
public class DialogForcast extends Dialog {
    private Context context;
    private AQIForcastDto aqiForcastDto;
    private WeatherForcast weatherForcast;
    private TextView tv_date;
    private ImageView iv_aqi_type;
    
    public DialogForcast(Context context) {
        super(context);
        this.context = context;
    }

    public DialogForcast(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogForcast(Context context,
            AQIForcastDto aqiForcastDto,
            WeatherForcast weatherForcast,
            int theme) {
        super(context, theme);
        this.context = context;
        // When either argument is null its field stays null, and preView then skips that part of
        // the display.
        if (aqiForcastDto != null) {
            this.aqiForcastDto = aqiForcastDto;
        }
        
        if (weatherForcast != null) {
            this.weatherForcast = weatherForcast;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_forcast);
        
        preWidget();
        preView();
    }
    
    private void preWidget() {
        tv_date = (TextView) findViewById(R.id.tv_date_dialog_forcast);
        iv_aqi_type = (ImageView) findViewById(R.id.iv_aqi_type_dialog_forcast);
    }
    
    private void preView() {
        // The date is written only when a time string is present; otherwise the layout's own text
        // remains.
        if (weatherForcast != null && !StringTool.isEmpty(weatherForcast.getTime())) {
            tv_date.setText(Util.convertDateToDateAndWeek(weatherForcast.getTime()));
        }
        
        if (aqiForcastDto != null) {
            // Maps the six category strings onto six level drawables, for example "良" →
            // nav_home_aqi_level_2. Any other string leaves the layout's default image.
            String AQIType = aqiForcastDto.getAqiType();
            if ("优".equals(AQIType)) {
                iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_1);
            } else if ("良".equals(AQIType)) {
                iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_2);
            } else if ("轻度污染".equals(AQIType)) {
                iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_3);
            } else if ("中度污染".equals(AQIType)) {
                iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_4);
            } else if ("重度污染".equals(AQIType)) {
                iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_5);
            } else if ("严重污染".equals(AQIType)) {
                iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_6);
            }
        }
    }

}
