/*
 * Shows a city's air quality history curve for one factor (aqi, pm25 or o3) over one period (hour
 * or day), picked with two groups of tabs. The first onCreateView inflates the layout, reads the
 * city's CityDataBean from local storage and styles the default aqi/hour tabs. A tab click fills
 * the curve from the bean's map, keyed by factor plus period, then restyles the tabs and asks the
 * server for that pair. The response handler draws the list only if it still matches the current
 * tabs, then rereads the bean, stores the list under its key and saves it, so later switches find
 * it.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.sh.aqi.line.AQIHistoryLineView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQIHistoryData;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.widget.InnerHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史数据曲线
 */
@SuppressLint("ValidFragment")
public class HistroyDataLineFragment extends BaseFragment {
    /**
     * Root view, kept across onCreateView calls so inflation, the bean read and the default tab
     * state happen once per fragment instance.
     */
    private View mView;
    LinearLayout mLineContent = null;
    AQIHistoryLineView historyLine_view = null;
    /**
     * List shown under the current tabs; updateHistroyDatas replaces it with a fresh copy each
     * time.
     */
    List<AQIHistoryData> historyDatas = new ArrayList<AQIHistoryData>();
    private InnerHorizontalScrollView innerHorizontalScrollView;
    private Context mContext;
    private String cityId;
    private TextView aqiHistoryLine;
    private TextView pm25HistoryLine;
    private TextView pm25HistoryLineMark;
    private TextView o3HistoryLine;
    private TextView o3HistoryLineMark;
    private TextView hoursHistoryLine;
    private TextView daysHistoryLine;

    private LinearLayout layoutpm25HistoryLine;
    private LinearLayout layouto3HistoryLine;
    /**
     * Current factor and period. They are joined as the map key, so "pm25" with "day" gives
     * "pm25day". They are also sent with each request and matched against the first item of a
     * response.
     */
    private String FACTOR="aqi";
    private String DATE="hour";
    /**
     * Local snapshot read from "<cityId>CityDataBean.ser"; null if that read failed. The response
     * handler rereads it before saving new data.
     */
    CityDataBean cityDataBean;

    /**
     * Passed to the inner scroll view as its parentScrollView; null after the system recreates the
     * fragment, and then that field is left untouched.
     */
    private ViewPager mPager;

    /**
     * For the system, which recreates fragments through this constructor; it leaves the pager and
     * cityId null.
     */
    public HistroyDataLineFragment(){
    }

    public HistroyDataLineFragment(ViewPager pager,String cityId){
        this.mPager = pager;
        this.cityId=cityId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds the view and sets aqi/hour. Passing false styles those tabs
        // without a server request, so nothing here loads data.
        if (mView == null) {
            initView(inflater, container);
            FACTOR = "aqi";
            DATE = "hour";
            setBackgroundDrawableOption(false);
        }
        // Runs on every call; setOnClickListener replaces any earlier listener, so repeat calls do
        // not stack handlers.
        setLinstener();
        return mView;
    }

    /**
     * Wires five tab listeners that share one pattern: ignore a click on the tab already chosen,
     * change FACTOR or DATE, refill the curve from the cache, then restyle the tabs and request
     * fresh data.
     */
    private void setLinstener() {
        /**** aqi ****/
        aqiHistoryLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With DATE at "hour", this click makes the cache lookup use key "aqihour".
                if (FACTOR != "aqi") {
                    FACTOR = "aqi";
                    historyDatas.clear();
                    if (cityDataBean != null) {
                        HashMap<String,ArrayList<AQIHistoryData>> tempMap = cityDataBean.getAqiHistoryDatas();
                        if (tempMap != null) {
                            List<AQIHistoryData> tempList = getHistoryData(tempMap);
                            if (tempList != null) {
                                historyDatas.addAll(tempList);
                            }
                        }
                    }
                    // When the cache has no entry, an empty list is drawn, so the previous
                    // factor's curve does not stay under the new tab.
                    updateHistroyDatas(historyDatas);
                    setBackgroundDrawableOption(true);
                }
            }
        });
        /**** pm25 *****/
        layoutpm25HistoryLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the aqi tab; with DATE at "hour" the key is "pm25hour".
                if (FACTOR != "pm25") {
                    FACTOR = "pm25";
                    historyDatas.clear();
                    if (cityDataBean != null) {
                        HashMap<String,ArrayList<AQIHistoryData>> tempMap = cityDataBean.getAqiHistoryDatas();
                        if (tempMap != null) {
                            List<AQIHistoryData> tempList = getHistoryData(tempMap);
                            if (tempList != null) {
                                historyDatas.addAll(tempList);
                            }
                        }
                    }
                    updateHistroyDatas(historyDatas);
                    setBackgroundDrawableOption(true);
                }
            }
        });
        /***** o3 ******/
        layouto3HistoryLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps again; with DATE at "day" the key is "o3day".
                if (FACTOR != "o3") {
                    FACTOR = "o3";
                    historyDatas.clear();
                    if (cityDataBean != null) {
                        HashMap<String,ArrayList<AQIHistoryData>> tempMap = cityDataBean.getAqiHistoryDatas();
                        if (tempMap != null) {
                            List<AQIHistoryData> tempList = getHistoryData(tempMap);
                            if (tempList != null) {
                                historyDatas.addAll(tempList);
                            }
                        }
                    }
                    updateHistroyDatas(historyDatas);
                    setBackgroundDrawableOption(true);
                }
            }
        });
         /***** 小时 ******/
        hoursHistoryLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Period tabs keep FACTOR and change only DATE, so with FACTOR at "pm25" this
                // reads key "pm25hour".
                if (DATE != "hour") {
                    DATE = "hour";
                    historyDatas.clear();
                    if (cityDataBean != null) {
                        HashMap<String,ArrayList<AQIHistoryData>> tempMap = cityDataBean.getAqiHistoryDatas();
                        if (tempMap != null) {
                            List<AQIHistoryData> tempList = getHistoryData(tempMap);
                            if (tempList != null) {
                                historyDatas.addAll(tempList);
                            }
                        }
                    }
                    updateHistroyDatas(historyDatas);
                    setBackgroundDrawableOption(true);
                }
            }
        });
        /***** 天 ******/
        daysHistoryLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With FACTOR at "o3", switching to days reads key "o3day".
                if (DATE != "day") {
                    DATE = "day";
                    historyDatas.clear();
                    if (cityDataBean != null) {
                        HashMap<String,ArrayList<AQIHistoryData>> tempMap = cityDataBean.getAqiHistoryDatas();
                        if (tempMap != null) {
                            List<AQIHistoryData> tempList = getHistoryData(tempMap);
                            if (tempList != null) {
                                historyDatas.addAll(tempList);
                            }
                        }
                    }
                    updateHistroyDatas(historyDatas);
                    setBackgroundDrawableOption(true);
                }
            }
        });
    }

    // 缓存键为因子类型与时间类型的拼接
    private List<AQIHistoryData> getHistoryData( HashMap<String,ArrayList<AQIHistoryData>> map) {
        // Builds the key from the current fields, so callers must set FACTOR or DATE first. A
        // missing key gives null, which every caller skips.
        if(map.containsKey(FACTOR+DATE)){
            return map.get(FACTOR+DATE);
        }
        return null;
    }

    /**
     * Inflates the layout and looks up every tab view. A failed bean read is only printed and
     * leaves cityDataBean null, so the tab handlers then skip the cache.
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.aqi_detail_historyline, container, false);
        mContext = mView.getContext();
        try {
            // String concatenation gives, for cityId "A", the file "ACityDataBean.ser"; a null
            // cityId yields "nullCityDataBean.ser".
            cityDataBean = Serial.readCityDataBean(mContext,cityId+"CityDataBean.ser");
        } catch (Exception e) {
            e.printStackTrace();
        }

        innerHorizontalScrollView = (InnerHorizontalScrollView) mView.findViewById(R.id.innerScrollview_historyline);
        if(mPager != null){
            innerHorizontalScrollView.parentScrollView = mPager;
        }
        mLineContent = (LinearLayout) mView.findViewById(R.id.historyline_layout);
        historyLine_view = (AQIHistoryLineView) mView.findViewById(R.id.historyLine_view);
        aqiHistoryLine = (TextView) mView.findViewById(R.id.tv_aqi_historyline_aqidetail);
        pm25HistoryLine = (TextView) mView.findViewById(R.id.tv_pm25_historyline_aqidetail);
        pm25HistoryLineMark = (TextView) mView.findViewById(R.id.tv_pm25_historyline_aqidetail_mark);
        o3HistoryLine = (TextView) mView.findViewById(R.id.tv_o3_historyline_aqidetail);
        o3HistoryLineMark = (TextView) mView.findViewById(R.id.tv_o3_historyline_aqidetail_mark);
        hoursHistoryLine = (TextView) mView.findViewById(R.id.tv_hours_historyline_aqidetail);
        daysHistoryLine = (TextView) mView.findViewById(R.id.tv_days_historyline_aqidetail);
        layoutpm25HistoryLine = (LinearLayout) mView.findViewById(R.id.layout_pm25_historyline_aqidetail);
        layouto3HistoryLine = (LinearLayout) mView.findViewById(R.id.layout_o3_historyline_aqidetail);
    }

    /**
     * Replaces the root's layout params with FrameLayout ones; mView is only set in onCreateView,
     * so this must come after it.
     */
    public void setSize(int width,int height) {
        mView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Keeps a copy of the list as the current data and scrolls to the right end, where the newest
     * points are drawn. The tab handlers clear and refill that copy, so the given list, which may
     * also be a cached entry, is never changed.
     */
    public void updateHistroyDatas(List<AQIHistoryData> datas) {
        // The curve view gets the caller's list, while the field below gets its own copy.
        historyLine_view.setmDatas(datas);
        historyDatas = datas != null ? new ArrayList<AQIHistoryData>(datas) : new ArrayList<AQIHistoryData>();
        // Runs as soon as the data is set.
        innerHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
    }

    public void updateData(ArrayList<ArrayList<AQIHistoryData>> aqiHistoryDatas) {
    }

    /**
     * In each group the chosen tab gets the "select" drawable and white text, and the others get
     * "unselect" with blue text. The pm25 and o3 mark labels follow their tab's color. A FACTOR or
     * DATE outside the known values leaves that group as it was. With isRequest true the server is
     * then asked for the current pair.
     */
    private void setBackgroundDrawableOption(boolean isRequest){
        if(FACTOR.equals("aqi")){
            aqiHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
            layoutpm25HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_middle_unselect));
            layouto3HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
            aqiHistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
            pm25HistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            pm25HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            o3HistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            o3HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        }else if(FACTOR.equals("pm25")){
            aqiHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
            layoutpm25HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_middle_select));
            layouto3HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
            aqiHistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            pm25HistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
            pm25HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
            o3HistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            o3HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        }else if(FACTOR.equals("o3")){
            aqiHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
            layoutpm25HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_middle_unselect));
            layouto3HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_select));
            aqiHistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            pm25HistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            pm25HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            o3HistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
            o3HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
        }
        if(DATE.equals("hour")){
            hoursHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
            daysHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
            hoursHistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
            daysHistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        }else if(DATE.equals("day")){
            hoursHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
            daysHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_select));
            hoursHistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
            daysHistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
        }
        if(isRequest){
            requestData();
        }
    }

    /**
     * Sets the aqi/hour styling and fields directly without drawing or requesting anything, so the
     * curve keeps whatever it already shows.
     */
    public void initBackgroundDrawableOption(){
        aqiHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
        layoutpm25HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_middle_unselect));
        layouto3HistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
        aqiHistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
        pm25HistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        pm25HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        o3HistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        o3HistoryLineMark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        hoursHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
        daysHistoryLine.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
        hoursHistoryLine.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
        daysHistoryLine.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
        FACTOR = "aqi";
        DATE = "hour";
    }

    /**
     * 请求历史数据
     */
    private void requestData() {
        // Sends the current cityId, FACTOR and DATE; the result arrives later in the handler
        // below, after the user may have switched tabs.
        getFpiAsyncHttpClientService().aqiGetHistoryDataByCityId(cityId, FACTOR, DATE, aqiGetHistoryDataByCityIdHanlder);
    }

    /********    请求历史数据回调方法     *******/
    ArrayListHttpResponseHandler<AQIHistoryData> aqiGetHistoryDataByCityIdHanlder = new ArrayListHttpResponseHandler<AQIHistoryData>(AQIHistoryData.class) {
        @Override
        protected void OnResult(TaskResult<List<AQIHistoryData>> result) {
            // Code 1 is the success case; any other code shows a "no data" toast instead.
            try {
                if (result.getCode() == 1) {
                    ArrayList<AQIHistoryData> mAQIHistoryDatas = (ArrayList<AQIHistoryData>) result.getData();
                    if (mAQIHistoryDatas != null) {
                        // Guards against late replies: a pm25/hour request answered after the user
                        // tapped o3 is not drawn here, but is still cached under "pm25hour" below.
                        if(FACTOR.equals(mAQIHistoryDatas.get(0).getFactorType()) && DATE.equals(mAQIHistoryDatas.get(0).getDateType())){
                            updateHistroyDatas(mAQIHistoryDatas);
                        }
                    }
                    // Rereads the file, so the entry added below goes into the copy now on disk
                    // instead of the one read when the view was built.
                    cityDataBean = Serial.readCityDataBean(mContext, cityId+"CityDataBean.ser");
                    if(cityDataBean!=null){
                        updateCityDataBeanHistoryData(mAQIHistoryDatas);
                    }
                } else {
                    ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, failure and exception alike, so the waiting dialog is closed in
                // every case.
                ComDialogTools.closeWaittingDialog();
            }
        }
    };

    /**
     * Caches a response under the key taken from its first item's factor and date types,
     * overwriting any older entry; a null or empty list is not stored.
     */
    private void updateCityDataBeanHistoryData(ArrayList<AQIHistoryData> mAQIHistoryDatas){
       if(mAQIHistoryDatas == null || mAQIHistoryDatas.size() == 0){
           return;
       }
        AQIHistoryData aqiHistoryData=mAQIHistoryDatas.get(0);
        HashMap<String,ArrayList<AQIHistoryData>> hashMap = cityDataBean.getAqiHistoryDatas();
        if(hashMap!=null){
            // Same key form that getHistoryData reads: "o3" with "day" gives "o3day".
            hashMap.put(aqiHistoryData.getFactorType() + aqiHistoryData.getDateType(), mAQIHistoryDatas);
        }else{
            // A bean without a map gets a new one holding just this entry.
            hashMap = new HashMap<>();
            hashMap.put(aqiHistoryData.getFactorType() + aqiHistoryData.getDateType(), mAQIHistoryDatas);
        }
        cityDataBean.setAqiHistoryDatas(hashMap);
        // Writes to the same file name that initView and the handler read.
        Serial.saveCityDataBean(mContext, cityId+"CityDataBean.ser", cityDataBean);
    }
}
