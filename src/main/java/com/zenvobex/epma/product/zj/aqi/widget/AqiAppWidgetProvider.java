/*
 * Draws a home-screen widget showing the current air-quality and weather readings for the first
 * city in the cached city list. Every broadcast goes through onReceive, which first stores the
 * context, the AppWidgetManager and the ids of all placed widgets into shared fields that
 * updateAllWidget later reads. The custom UPDATE_ALL broadcast carries the data in its extras. Any
 * other broadcast is dispatched to the framework callbacks and then redraws from the city's
 * serialized cache, falling back to a blank layout with only a click target. Lifecycle callbacks
 * start and stop AqiAppWidgetService, and two lookup helpers map the AQI category, weather text
 * and hour to drawables.
 */
package com.zenvobex.epma.product.zj.aqi.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.WelcomeActivity;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityCurrentDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AqiAppWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "AppWidgetProvider";

    /**
     * Set at the start of every onReceive; updateAllWidget does nothing while it is null, and
     * getPendingIntent builds its intents from it.
     */
    Context mContext;

    /**
     * Data that updateAppWidget renders; filled either from the UPDATE_ALL extra or from the
     * cached CityDataBean of the first city, and must be non-null before updateAppWidget runs.
     */
    private CityCurrentDataDto mCityCurrentDataDto;
    private Intent SERVICE_INTENT = null;

    /**
     * Custom action compared against every received intent in onReceive to choose the push-data
     * path over the cache path.
     */
    private final String UPDATE_ALL = "com.zenvobex.zi.aqi.widget.action.UPDATE_ALL";

    /**
     * Static, so shared by every provider instance; rewritten on each onReceive and replaced by
     * the array passed to onUpdate.
     */
    static int[] appWidgetIds;

    static AppWidgetManager mAppWidgetManager;

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Stored before anything else because updateAllWidget and the Serial reads below depend on
        // a non-null context.
        mContext = context;

        mAppWidgetManager = AppWidgetManager.getInstance(context);
        // Ids of every placed instance of this provider, so one update covers all of them, not
        // just the one that triggered the broadcast.
        appWidgetIds = mAppWidgetManager.getAppWidgetIds(new ComponentName(
                context, AqiAppWidgetProvider.class));
        // The UPDATE_ALL path skips super.onReceive, so no onUpdate/onEnabled callback fires for
        // it; with no extras it changes nothing.
        if(intent.getAction().equals(UPDATE_ALL)) {
            if(intent.getExtras() != null) {
                // The sender must put the data under the key "mCityCurrentDataDto" as a
                // Serializable.
                mCityCurrentDataDto = (CityCurrentDataDto) intent.getSerializableExtra("mCityCurrentDataDto");

                updateAllWidget(true);
            }
        } else {
            // Lets AppWidgetProvider route standard widget actions to onUpdate, onEnabled,
            // onDisabled or onDeleted before the widget is redrawn from cache.
            super.onReceive(context, intent);
            try {
                // The first entry of the cached list is treated as the widget's city; an empty
                // list makes get(0) throw, which the catch turns into a blank redraw.
                ArrayList<CityInfoDto> cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");
                if(cityInfoDtos != null) {
                    CityDataBean cityDataBean = getCityDataBeanByCity(cityInfoDtos.get(0));
                    if(cityDataBean != null) {
                        mCityCurrentDataDto = new CityCurrentDataDto();
                        mCityCurrentDataDto.setAqiCurrentDto(cityDataBean.getAqiCurrentDto());
                        mCityCurrentDataDto.setWeatherCurrentDto(cityDataBean.getWeatherCurrentDto());

                        // Returning here keeps the blank redraw at the end from overwriting the
                        // data just drawn.
                        updateAllWidget(true);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



            // Reached when the list or bean is missing or any read fails; the widget still gets
            // its click target.
            updateAllWidget(false);

        }


    }



    /**
     * Reads the file named cityId + "CityDataBean.ser" (city id "101" gives
     * "101CityDataBean.ser"). When the file is missing it returns a new bean holding only the city
     * info and saves it so the next read succeeds; any other exception returns that empty new
     * bean, and a null read returns null. An empty bean usually has no AQI or weather data, so
     * updateAppWidget then fills nothing but the click target.
     */
    private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
        CityDataBean cityDataBean = new CityDataBean();
        try{
            cityDataBean=Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
        }catch(FileNotFoundException e){
            cityDataBean.setCityInfoDto(cityInfoDto);
            Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
        }catch(Exception e){
            e.printStackTrace();
        }
        return cityDataBean;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        mAppWidgetManager =  appWidgetManager;
        // Assigns the static field, so the ids seen by every instance become the ones the
        // framework just passed in.
        this.appWidgetIds = appWidgetIds;

        // The service is started on every periodic update as well as in onEnabled.
        SERVICE_INTENT = new Intent(mContext, AqiAppWidgetService.class);
        context.startService(SERVICE_INTENT);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(TAG, "onDeleted");
    }

    @Override
    public void onEnabled(Context context) {

        Log.d(TAG, "onEnabled");
        // onEnabled runs when the first instance of this widget is placed, so the service begins
        // with the first widget.
        SERVICE_INTENT = new Intent(mContext, AqiAppWidgetService.class);

        context.startService(SERVICE_INTENT);
        super.onEnabled(context);

    }

    @Override
    public void onDisabled(Context context) {

        Log.d(TAG, "onDisabled");
        // onDisabled runs when the last instance is removed, so the service stops with it.
        SERVICE_INTENT = new Intent(context, AqiAppWidgetService.class);

        context.stopService(SERVICE_INTENT);
        super.onDisabled(context);

    }

    /**
     * Chooses between the full render and the blank render for every id in the shared array; with
     * zero placed widgets both loops do nothing.
     */
    void updateAllWidget(boolean hasData) {
        if (mContext != null && mAppWidgetManager != null) {
            final int N = appWidgetIds.length;
            if(hasData) {
                for (int i = 0; i < N; i++) {
                    int appWidgetId = appWidgetIds[i];
                    updateAppWidget(mContext, mAppWidgetManager, appWidgetId);
                }
            } else {
                for (int i = 0; i < N; i++) {
                    int appWidgetId = appWidgetIds[i];
                    updateAppWidgetWithoutData(mContext, mAppWidgetManager, appWidgetId);
                }
            }

        }

    }


    /**
     * Builds a fresh RemoteViews for one widget each call, so any field not set here shows the
     * layout's defaults.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        // Get the layout for the App Widget and attach an on-click listener
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_provider);

        // If either part of the data is null, all data fields are skipped and only the click
        // target below is applied.
        if(mCityCurrentDataDto.getAqiCurrentDto() != null && mCityCurrentDataDto.getWeatherCurrentDto() != null) {
            AQICurrentDto mAQICurrentDto = mCityCurrentDataDto.getAqiCurrentDto();
            WeatherCurrentDto mWeatherCurrentDto = mCityCurrentDataDto.getWeatherCurrentDto();

            try{
                // The city list is read again here for the name and location icon; a failed read
                // leaves those views at their defaults while the rest still renders.
                ArrayList<CityInfoDto> cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");
                if(cityInfoDtos != null && cityInfoDtos.size() != 0) {
                    CityInfoDto city = cityInfoDtos.get(0);

                    mRemoteViews.setTextViewText(R.id.tv_appwidget_cityname, city.getCityName());
                    // The location icon shows only for a city flagged as located, and is removed
                    // from the layout otherwise.
                    if (city.isLocate()) {
                        mRemoteViews.setViewVisibility(R.id.iv_title_islocate_appwidget, View.VISIBLE);
                    } else {
                        mRemoteViews.setViewVisibility(R.id.iv_title_islocate_appwidget, View.GONE);
                    }
                }

            } catch(Exception e) {
                e.printStackTrace();
            }

            // The returned value is used directly as a drawable resource id for the weather icon.
            mRemoteViews.setImageViewResource(R.id.iv_appwidget_weather,
                    mWeatherCurrentDto.getWeatherThemePictureName(2));
            if (!StringTool.isEmpty(mWeatherCurrentDto.getTempCurrent())) {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_temp, mWeatherCurrentDto.getTempCurrent());
            } else {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_temp, "--");
            }

            // The refresh time must match this pattern exactly; a parse failure leaves the
            // update-time view at its default while rendering continues.
            SimpleDateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = df.parse(mAQICurrentDto.getRefreshTime());
                if(date != null)
                    mRemoteViews.setTextViewText(R.id.tv_appwidget_update_time, Util.DateFormat(date) + "发布");
            } catch (ParseException e) {
                e.printStackTrace();
            }



            // A factor value is shown only when it is non-empty and not exactly "0"; both "" and
            // "0" show "--", while a value such as "0.0" is shown as is.
            if (!StringTool.isEmpty(mAQICurrentDto.getFactorDatas().get("PM2.5")) && !"0".equals(mAQICurrentDto.getFactorDatas().get("PM2.5"))) {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_pm25,  mAQICurrentDto.getFactorDatas().get("PM2.5"));
            } else {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_pm25, "--");

            }

            if (!StringTool.isEmpty(mAQICurrentDto.getFactorDatas().get("PM10")) && !"0".equals(mAQICurrentDto.getFactorDatas().get("PM10"))) {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_pm10,  mAQICurrentDto.getFactorDatas().get("PM10"));
            } else {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_pm10, "--");

            }


            if (!StringTool.isEmpty(mAQICurrentDto.getFactorDatas().get("O3")) && !"0".equals(mAQICurrentDto.getFactorDatas().get("O3"))) {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_o3,  mAQICurrentDto.getFactorDatas().get("O3"));
            } else {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_o3, "--");
            }



            // The background depends on the AQI category, weather text and current hour, while the
            // AQI icon depends only on the category.
            mRemoteViews.setImageViewResource(R.id.widget_content_bg, getAQIThemePictureResourceId(mAQICurrentDto.getAqiType(), mWeatherCurrentDto.getWeather()));
            mRemoteViews.setImageViewResource(R.id.iv_appwidget_aqi, getGisThemePictureResourceId(mAQICurrentDto.getAqiType()));

            // Unlike the factors, a missing or "0" AQI value shows an empty string instead of
            // "--".
            if (!StringTool.isEmpty(mAQICurrentDto.getAqiValue()) && !"0".equals(mAQICurrentDto.getAqiValue())) {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_aqi_value,  mAQICurrentDto.getAqiValue());
            } else {
                mRemoteViews.setTextViewText(R.id.tv_appwidget_aqi_value, "");
            }



        }

        // Set in both branches, so tapping the widget opens WelcomeActivity even when no data was
        // drawn.
        mRemoteViews.setOnClickPendingIntent(R.id.widget_content_bg,
                getPendingIntent());



        // Tell the AppWidgetManager to perform an update on the current app widget
        appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
    }

    /**
     * Renders the bare layout so the widget remains clickable while no data is available.
     */
    void updateAppWidgetWithoutData(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        // Get the layout for the App Widget and attach an on-click listener
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_provider);


        mRemoteViews.setOnClickPendingIntent(R.id.widget_content_bg,
                getPendingIntent());


        // Tell the AppWidgetManager to perform an update on the current app widget
        appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews);
    }

    private PendingIntent getPendingIntent() {

        Intent intent = new Intent();
        intent.setClass(mContext, WelcomeActivity.class);

        // Request code 0 with the same explicit intent every time, so the system hands back an
        // equivalent PendingIntent instead of creating distinct ones; FLAG_IMMUTABLE keeps the
        // intent unalterable by the receiver.
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        return pi;
    }

    /**
     * 根据指数获取对应场景背景图
     */
    public int getAQIThemePictureResourceId(String aqiType, String weather) {
        // Returned unchanged when either the category or the weather text is empty.
        int themePictureResourceId = R.drawable.widget_aqi_bg_1;

        if (!StringTool.isEmpty(aqiType) && !StringTool.isEmpty(weather) && weather != null) {
            // indexOf returns -1 when the character is absent, so ">= 0" below means the weather
            // text mentions rain (雨) or snow (雪).
            int rainIndex = weather.indexOf("雨");
            int snowIndex = weather.indexOf("雪");

            Calendar ca = Calendar.getInstance();

            // Daytime backgrounds between 7:00 and 17:59, night backgrounds otherwise
            if (ca.get(Calendar.HOUR_OF_DAY) > 6 && ca.get(Calendar.HOUR_OF_DAY) < 18) {
                // Snow outranks the AQI category, in the day branch and in the night branch alike.
                // Example: category "良" with rain at 14:00 gives widget_aqi_bg_rain_2, at 20:00
                // widget_aqi_bg_rain_2_night. Rain only changes the first two categories; the
                // polluted ones ignore it.
                if (snowIndex >= 0) {
                    themePictureResourceId = R.drawable.widget_aqi_bg_snow;
                } else if (!StringTool.isEmpty(aqiType)) {
                    if ("优".equals(aqiType)) {
                        if (rainIndex >= 0) {
                            themePictureResourceId = R.drawable.widget_aqi_bg_rain_1;
                        } else {
                            themePictureResourceId = R.drawable.widget_aqi_bg_1;
                        }
                    } else if ("良".equals(aqiType)) {
                        if (rainIndex >= 0) {
                            themePictureResourceId = R.drawable.widget_aqi_bg_rain_2;
                        } else {
                            themePictureResourceId = R.drawable.widget_aqi_bg_2;
                        }
                    } else if ("轻度污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_3;
                    } else if ("中度污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_4;
                    } else if ("重度污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_5;
                    } else if ("严重污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_6;
                    } else {
                        // An unrecognised category falls back to widget_aqi_background_0 at any
                        // hour.
                        themePictureResourceId = R.drawable.widget_aqi_background_0;
                    }
                }
            } else {
                if (!StringTool.isEmpty(aqiType)) {
                    if (snowIndex >= 0) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_snow_night;
                    } else if ("优".equals(aqiType)) {
                        if (rainIndex >= 0) {
                            themePictureResourceId = R.drawable.widget_aqi_bg_rain_1_night;
                        } else {
                            themePictureResourceId = R.drawable.widget_aqi_bg_1_night;
                        }
                    } else if ("良".equals(aqiType)) {
                        if (rainIndex >= 0) {
                            themePictureResourceId = R.drawable.widget_aqi_bg_rain_2_night;
                        } else {
                            themePictureResourceId = R.drawable.widget_aqi_bg_2_night;
                        }
                    } else if ("轻度污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_3_night;
                    } else if ("中度污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_4_night;
                    } else if ("重度污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_5_night;
                    } else if ("严重污染".equals(aqiType)) {
                        themePictureResourceId = R.drawable.widget_aqi_bg_6_night;
                    } else {
                        themePictureResourceId = R.drawable.widget_aqi_background_0;
                    }
                }
            }
        }
        return themePictureResourceId;
    }

    /**
     * 根据指数获取对应整体背景图
     */
    public int getGisThemePictureResourceId(String aqiType) {
        // Empty or unrecognised categories keep this default; each of the six known categories
        // maps to its own numbered background.
        int themePictureResourceId = R.drawable.widget_aqi_background_0;

        if (!StringTool.isEmpty(aqiType)) {
            if (aqiType.equals("优")) {
                themePictureResourceId = R.drawable.widget_aqi_background_1;
            } else if (aqiType.equals("良")) {
                themePictureResourceId = R.drawable.widget_aqi_background_2;
            } else if (aqiType.equals("轻度污染")) {
                themePictureResourceId = R.drawable.widget_aqi_background_3;
            } else if (aqiType.equals("中度污染")) {
                themePictureResourceId = R.drawable.widget_aqi_background_4;
            } else if (aqiType.equals("重度污染")) {
                themePictureResourceId = R.drawable.widget_aqi_background_5;
            } else if (aqiType.equals("严重污染")) {
                themePictureResourceId = R.drawable.widget_aqi_background_6;
            }
        }

        return themePictureResourceId;
    }




    /**
     * Response handler for a list of CityCurrentDataDto. With result code 1 it takes the first
     * element and redraws every widget from mCityCurrentDataDto; an empty list throws on get(0)
     * and is caught. Any other code shows a short toast, and the finally block closes the waiting
     * dialog in every case.
     */
    ArrayListHttpResponseHandler<CityCurrentDataDto> aqiGetCityCurrentDataHanlder = new ArrayListHttpResponseHandler<CityCurrentDataDto>(
            CityCurrentDataDto.class) {

        protected void OnResult(TaskResult<List<CityCurrentDataDto>> result) {

            try {
                if (result.getCode() == 1) {
                    ArrayList<CityCurrentDataDto> mList = (ArrayList<CityCurrentDataDto>) result.getData();
                    CityCurrentDataDto dto = mList.get(0);

                    updateAllWidget(true);

                } else {
                    ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ComDialogTools.closeWaittingDialog();
            }
        }
    };

}
