/*
 * Turns each CityDataBean in a list into one row of a swipeable city list, showing the city name,
 * current AQI value and category icon, a locate marker, a temperature range and a weather icon.
 * getView inflates or reuses a row and caches its child views in a ViewHolder. It fills the row
 * through setData, hands it to the parent SwipeListView's recycle, and wires the row's delete text
 * to close open rows and dismiss that position. The isFresh flag, fixed at construction, hides the
 * weather and AQI views of every row. The list is kept by reference, so changes the caller makes
 * to it show on the next getCount and getView.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.common.view.widget.SwipeListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherForcast;

import java.util.ArrayList;

/**
 * 城市设置页面adapter
 */
public class CityManagerSwipeListViewAdapter extends BaseAdapter {

    /**
     * Used to get the layout inflater and the font asset on every bind.
     */
    private Context context;

    /**
     * Backing list, indexed directly by row position in getCount, getItem and setData.
     */
    private ArrayList<CityDataBean> cityDataBeans;

    /**
     * The list that delete clicks act on; getView also casts its parent to SwipeListView for
     * recycle.
     */
    private SwipeListView mSwipeListView;

    /**
     * Stays false when the three-argument constructor is used.
     */
    private boolean isFresh;

    public CityManagerSwipeListViewAdapter(Context context, SwipeListView mSwipeListView, ArrayList<CityDataBean>
            cityDataBeans) {
        this.context = context;
        this.mSwipeListView = mSwipeListView;
        this.cityDataBeans = cityDataBeans;
    }

    public CityManagerSwipeListViewAdapter(Context context, SwipeListView mSwipeListView, ArrayList<CityDataBean>
            cityDataBeans, boolean isFresh) {
        this.isFresh = isFresh;
        this.context = context;
        this.mSwipeListView = mSwipeListView;
        this.cityDataBeans = cityDataBeans;
    }

    /**
     * The row count equals the list size, so an empty list shows no rows.
     */
    @Override
    public int getCount() {
        return cityDataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cityDataBeans.get(position);
    }

    /**
     * The id is the position, so ids shift when an earlier row is dismissed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but without attaching lets the row's layout params come
            // from the parent without adding it twice.
            convertView = mLayoutInflater.inflate(R.layout.city_manager_swipelist_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.ivLocation = (ImageView) convertView.findViewById(R.id.iv_location_city_manager);
            mHolder.ivWeatherIcon = (ImageView) convertView.findViewById(R.id.iv_weather_city_manager);
            mHolder.ivAQILevel = (ImageView) convertView.findViewById(R.id.iv_aqi_level_city_manager);
            mHolder.tvCityName = (TextView) convertView.findViewById(R.id.tv_cityname_city_manager);
            mHolder.tvTemp = (TextView) convertView.findViewById(R.id.tv_temp_city_manager);
            mHolder.tvAQI = (TextView) convertView.findViewById(R.id.tv_aqi_value_city_manager);
            mHolder.delete = (TextView) convertView.findViewById(R.id.tv_delete_city_manager);
            convertView.setTag(mHolder);
            // The tag holds the holder by reference, so fields filled after setTag are still there
            // when the row is reused.
            mHolder.divider = convertView.findViewById(R.id.divider_city_manager);
            mHolder.divider2 = convertView.findViewById(R.id.divider2_city_manager);
            mHolder.tvMark = (TextView) convertView.findViewById(R.id.tv_mark_city_manager);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // setData runs before the row goes to recycle, so the swipe list gets a row already filled
        // for this position.
        setData(mHolder, position);
        ((SwipeListView) parent).recycle(convertView, position);
        // A new listener is set on each bind so the captured position always matches the row's
        // current item. Open rows are closed first, then the row at that position is dismissed.
        mHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeListView.closeAnimate(position);
                mSwipeListView.closeOpenedItems();
                mSwipeListView.dismiss(position);
            }
        });
        return convertView;
    }

    /**
     * Every branch sets or hides each view it touches, because reused rows keep whatever the
     * previous item left in them.
     */
    private void setData(ViewHolder mHolder, int position) {
        CityDataBean cityDataBean = cityDataBeans.get(position);
        AQICurrentDto aqiCurrentDto = cityDataBean.getAqiCurrentDto();
        WeatherCurrentDto weatherCurrentDto = cityDataBean.getWeatherCurrentDto();
        ArrayList<WeatherForcast> weatherForcast = cityDataBean.getWeatherForcasts();
        CityInfoDto mCityInfoDto = cityDataBean.getCityInfoDto();
        // The city name is set only when present, so a missing name leaves the reused row's old
        // text.
        if (mCityInfoDto != null && (!StringTool.isEmpty(mCityInfoDto.getCityName()))) {
            mHolder.tvCityName.setText(mCityInfoDto.getCityName());
        }
        if (aqiCurrentDto != null) {

            // An AQI value whose text form is empty or "0" shows "--" instead of a number.
            if (StringTool.isEmpty(String.valueOf(aqiCurrentDto.getAqiValue())) || "0".equals(String.valueOf
                    (aqiCurrentDto.getAqiValue()))) {
                mHolder.tvAQI.setText("--");
            } else {
                mHolder.tvAQI.setText(String.valueOf(aqiCurrentDto.getAqiValue()));
                if ("0".equals(String.valueOf(aqiCurrentDto.getAqiValue()))) {
                    mHolder.tvAQI.setText("--");
                }
            }
            // Maps the AQI category text to one of the level icons; an empty category gets the
            // type_0 icon.
            if (!StringTool.isEmpty(aqiCurrentDto.getAqiType())) {
                String type = aqiCurrentDto.getAqiType();
                if ("优".equals(type)) {
                    mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_1);
                } else if ("良".equals(type)) {
                    mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_2);
                } else if ("轻度污染".equals(type)) {
                    mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_3);
                } else if ("中度污染".equals(type)) {
                    mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_4);
                } else if ("重度污染".equals(type)) {
                    mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_5);
                } else if ("严重污染".equals(type)) {
                    if (Integer.valueOf(aqiCurrentDto.getAqiValue()) < 500) {
                        mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_6);
                    } else if (Integer.valueOf(aqiCurrentDto.getAqiValue()) >= 500) {
                        mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_7);
                    }
                }
            } else {
                mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_0);
            }
            // With AQI data but no city info, the locate marker's visibility is left unchanged.
            if (cityDataBean.getCityInfoDto() != null) {
                if (cityDataBean.getCityInfoDto().isLocate()) {
                    mHolder.ivLocation.setVisibility(View.VISIBLE);
                } else {
                    mHolder.ivLocation.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            mHolder.tvAQI.setText("--");
            mHolder.ivAQILevel.setImageResource(R.drawable.aqi_child_monitor_type_0);
            // Without AQI data, the value shows "--", the level icon is type_0, and the locate
            // marker follows the city info's locate flag if that is present.
            mHolder.ivLocation.setVisibility(mCityInfoDto != null && mCityInfoDto.isLocate() ? View.VISIBLE : View.INVISIBLE);
        }
        // A weather icon and mark appear only when both current weather and the forecast list
        // exist.
        if (weatherCurrentDto != null) {
            if (weatherForcast != null) {
                mHolder.tvMark.setVisibility(View.VISIBLE);
                // The temperature range comes from the forecast's second entry, so a non-null
                // forecast needs at least two entries. The text is shown as "low~high" only when
                // both ends are non-empty.
                if ((!StringTool.isEmpty(weatherForcast.get(1).getLowerTemp())) && (!StringTool.isEmpty
                        (weatherForcast.get(1).getHighTemp()))) {
                    mHolder.tvTemp.setText(weatherForcast.get(1).getLowerTemp() + "~" + weatherForcast.get(1)
                            .getHighTemp());
                } else {
                    mHolder.tvTemp.setText("");
                }
                // The icon comes from the current weather's picture resource at index 0.
                mHolder.ivWeatherIcon.setImageResource(weatherCurrentDto.getWeatherThemePictureName(0));
                mHolder.ivWeatherIcon.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvMark.setVisibility(View.INVISIBLE);
                mHolder.tvTemp.setText("");
                mHolder.ivWeatherIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            mHolder.tvMark.setVisibility(View.INVISIBLE);
            mHolder.tvTemp.setText("");
            mHolder.ivWeatherIcon.setVisibility(View.INVISIBLE);
        }
        // Both dividers are hidden only under the last row; with three rows, position 2 hides them
        // and positions 0 and 1 show them.
        if (position != cityDataBeans.size() - 1) {
            mHolder.divider.setVisibility(View.VISIBLE);
            mHolder.divider2.setVisibility(View.VISIBLE);
        } else {
            mHolder.divider.setVisibility(View.GONE);
            mHolder.divider2.setVisibility(View.GONE);
        }
        // The font asset is loaded again on every bind and applied only to the AQI value.
        Typeface maxwellFont = Typeface.createFromAsset(context.getAssets(), "fonts/lveticaneueltproroman.ttf");
        mHolder.tvAQI.setTypeface(maxwellFont);
        // This block runs last: isFresh hides the weather and AQI views of every row. Otherwise a row
        // with weather shows them all, and a row without keeps the weather icon and mark hidden above.
        if (isFresh) {
            mHolder.ivWeatherIcon.setVisibility(View.GONE);
            mHolder.tvAQI.setVisibility(View.GONE);
            mHolder.ivAQILevel.setVisibility(View.GONE);
            mHolder.tvMark.setVisibility(View.GONE);
            mHolder.tvTemp.setVisibility(View.GONE);
            mHolder.ivWeatherIcon.setVisibility(View.GONE);
        } else if (weatherCurrentDto != null && weatherForcast != null) {
            mHolder.ivWeatherIcon.setVisibility(View.VISIBLE);
            mHolder.tvAQI.setVisibility(View.VISIBLE);
            mHolder.ivAQILevel.setVisibility(View.VISIBLE);
            mHolder.tvMark.setVisibility(View.VISIBLE);
            mHolder.tvTemp.setVisibility(View.VISIBLE);
            mHolder.ivWeatherIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the child views of one row, so a reused row skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView ivLocation;
        ImageView ivWeatherIcon;
        ImageView ivAQILevel;
        TextView tvCityName;
        TextView tvTemp;
        TextView tvAQI;
        TextView delete;
        TextView tvMark;
        View divider;
        View divider2;
    }
}
