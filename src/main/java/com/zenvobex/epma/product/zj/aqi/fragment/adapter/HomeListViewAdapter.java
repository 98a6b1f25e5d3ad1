/*
 * Builds one list row per CityDataBean, showing the city name, a location marker, the AQI value,
 * the AQI publish time and current weather. getView inflates nav_home_list_item only when the list
 * supplies no recycled row, caches the child views in a ViewHolder stored as the row's tag, and
 * then always calls setData. setData reads the bean's city, AQI and weather parts independently,
 * so any of them can be null without blocking the others. The bean list is the caller's own list,
 * not a copy, so its contents are read again on every getView.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.common.view.widget.XListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeListViewAdapter extends BaseAdapter {
    private Context context;

    /**
     * May be null, which getCount turns into zero rows; getItem and setData index it directly and
     * so rely on positions below getCount.
     */
    private ArrayList<CityDataBean> cityDataBeans;

    private XListView mListView;

    public HomeListViewAdapter(Context context, XListView listView, ArrayList<CityDataBean> cityDataBeans) {
        super();
        this.context = context;
        this.mListView = listView;
        this.cityDataBeans = cityDataBeans;
    }

    @Override
    public int getCount() {
        // A null list yields an empty list view rather than an exception.
        return cityDataBeans == null ? 0 : cityDataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cityDataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params while letting the list view attach the row itself.
            convertView = mInflater.inflate(R.layout.nav_home_list_item, parent, false);
            holder = new ViewHolder();
            holder.backgroundLayout = (LinearLayout) convertView
                    .findViewById(R.id.linear_nav_home_list_item);

            holder.tvCityName = (TextView) convertView.findViewById(R.id.tv_nav_home_city_name);
            holder.tvWeatherDesc = (TextView) convertView.findViewById(R.id.tv_nav_home_weather_description);
            holder.tvTemp = (TextView) convertView.findViewById(R.id.tv_nav_home_weather_temp);
            holder.tvWind = (TextView) convertView.findViewById(R.id.tv_nav_home_weather_wind);
            holder.tvWindLevel = (TextView) convertView.findViewById(R.id.tv_nav_home_weather_wind_level);
            holder.tvAQI = (TextView) convertView.findViewById(R.id.tv_nav_home_aqi_index);
            holder.tvUpdateTime = (TextView) convertView.findViewById(R.id.tv_nav_home_weather_update_time);
            holder.ivAQILevel = (ImageView) convertView.findViewById(R.id.iv_nav_home_aqi_level);
            holder.ivHazeforg = (ImageView) convertView.findViewById(R.id.iv_nav_home_hazefog_alert);
            holder.ivLocation = (ImageView) convertView.findViewById(R.id.iv_nav_home_location_icon);
            holder.ivWeatherIcon=(ImageView)convertView.findViewById(R.id.iv_nav_home_weather_icon);
            // Fonts are loaded from assets only for newly inflated rows; recycled rows keep the
            // typefaces set here.
            Typeface face = Typeface.createFromAsset(context.getAssets(),"fonts/helveticaneueltproultltex.ttf");
            holder.tvAQI.setTypeface(face);
            holder.tvAQImark= (TextView) convertView.findViewById(R.id.nav_home_aqi_mark);
            // The same thin face is reused for both the AQI mark and the range mark below.
            face = Typeface.createFromAsset(context.getAssets(),"fonts/helveticaneueltproth.ttf");
            holder.tvAQImark.setTypeface(face);
            holder.tvRang= (TextView) convertView.findViewById(R.id.nav_home_rang_mark);
            holder.tvRang.setTypeface(face);
            // Storing the holder as the tag is what lets the else branch skip every findViewById
            // on reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so every row is rebound to its current position.
        setData(holder, position);
        return convertView;
    }

    /**
     * Copies one bean into the cached views. Each field is written only when its data is present
     * and non-empty, so a recycled row keeps the previous city's text for any field this bean
     * lacks.
     */
    private void setData(ViewHolder holder, int position) {
        CityDataBean cityDataBean = cityDataBeans.get(position);

        CityInfoDto cityInfoDto = cityDataBean.getCityInfoDto();

        AQICurrentDto aqiCurrentDto = cityDataBean.getAqiCurrentDto();

        WeatherCurrentDto weatherCurrentDto = cityDataBean.getWeatherCurrentDto();
        if (cityInfoDto != null) {

            if (!StringTool.isEmpty(cityInfoDto.getCityName())) {
                holder.tvCityName.setText(cityInfoDto.getCityName());
            }

            // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so non-located rows
            // keep the same alignment.
            if (cityInfoDto.isLocate()) {
                holder.ivLocation.setVisibility(View.VISIBLE);
            } else {
                holder.ivLocation.setVisibility(View.INVISIBLE);
            }

        }
        if (aqiCurrentDto != null) {

            if (!StringTool.isEmpty(String.valueOf(aqiCurrentDto.getAqiValue()))) {
                holder.tvAQI.setText(String.valueOf(aqiCurrentDto.getAqiValue()));
            }

            if (!StringTool.isEmpty(aqiCurrentDto.getPublishTime())) {
                // Expects a four-digit year, month, day and 24-hour time with seconds, separated
                // by dashes, a space and colons.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    // A string in any other shape throws ParseException; it is only printed, and
                    // the update-time text is left unchanged.
                    date = df.parse(aqiCurrentDto.getPublishTime());
                    if (date != null) {
                    	// The parsed date is reformatted by Util.DateFormat and the suffix "更新" is
                    	// appended.
                    	holder.tvUpdateTime.setText(Util.DateFormat(date)+"更新"); 
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        if (weatherCurrentDto != null) {
            // The returned value is used directly as a drawable resource id for the weather icon
            // background.
            holder.ivWeatherIcon.setBackgroundResource(weatherCurrentDto.getWeatherThemePictureName(1));

            if (!StringTool.isEmpty(weatherCurrentDto.getWeather())) {
                // A full-width comma is appended after the weather description.
                holder.tvWeatherDesc.setText(weatherCurrentDto.getWeather()+"，");
            }

            if (!StringTool.isEmpty(weatherCurrentDto.getTempCurrent())) {
                holder.tvTemp.setText(weatherCurrentDto.getTempCurrent());
            }

            if (!StringTool.isEmpty(weatherCurrentDto.getWd())) {
                holder.tvWind.setText(weatherCurrentDto.getWd());
            }

            if (!StringTool.isEmpty(weatherCurrentDto.getWs())) {
                holder.tvWindLevel.setText(weatherCurrentDto.getWs());
            }
        }

        // The background update needs both the AQI data and the weather text, so it is skipped
        // when either part is missing.
        if (weatherCurrentDto != null && aqiCurrentDto != null) {
            updateCityBackground(aqiCurrentDto, weatherCurrentDto.getWeather(), holder.backgroundLayout,
                    holder.ivAQILevel);
        }
    }

    private void updateCityBackground(AQICurrentDto aqiCurrentDto, String weather, LinearLayout backgroundLayout,
                                      ImageView ivAQILevel) {
    }

    /**
     * Caches the row's child views so each lookup happens once per inflated row.
     */
    static class ViewHolder {
        LinearLayout backgroundLayout;
        TextView tvCityName, tvWeatherDesc, tvTemp, tvWind, tvWindLevel, tvAQI, tvUpdateTime;
        ImageView ivWeatherIcon, ivAQILevel, ivHazeforg, ivLocation;
        TextView tvAQImark,tvRang;
    }
}
