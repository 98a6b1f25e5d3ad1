/*
 * Shows the current weather in one layout that is inflated once and then reused. onCreateView
 * builds the view the first time and hands back the same view on later calls. setSize and
 * updateData use the views found during that inflation, so onCreateView must run before either is
 * called. updateData copies each non-empty field of a WeatherCurrentDto into its text view and
 * always sets the weather picture.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;

public class CurrentWeatherDataFragment extends BaseFragment {
	private View mView;
	private Context mContext;
	private TextView tv_current_temp;
	private TextView tv_mark;
	private TextView tv_current_weather;
	private TextView tv_temp;
	private TextView tv_wind;
	private ImageView iv_current_weather;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in mView, so when the fragment's view is recreated it returns the same
		// widgets with the text they already hold.
		if (mView == null) {
			initView(inflater, container);
		}

		// A reused view may still be attached to the container from an earlier creation, and a
		// view that has a parent cannot be added to another one, so it is detached first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}

		return mView;
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		// With attachToRoot set to false, the container only supplies layout parameters and the
		// fragment machinery adds the view itself.
		mView = inflater.inflate(R.layout.aqi_detail_current_weather, container, false);
		mContext = mView.getContext();

		tv_current_temp = (TextView) mView.findViewById(R.id.tv_current_temp_aqi_detail_current_weather);
		tv_mark = (TextView) mView.findViewById(R.id.tv_mark_aqi_detail_current_weather);
		Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproultlt.ttf");
		tv_current_temp.setTypeface(face);

		tv_current_weather = (TextView) mView.findViewById(R.id.tv_current_weather_aqi_detail_current_weather);
		tv_temp = (TextView) mView.findViewById(R.id.tv_temp_aqi_detail_current_weather);
		tv_wind = (TextView) mView.findViewById(R.id.tv_wind_aqi_detail_current_weather);
		iv_current_weather = (ImageView) mView.findViewById(R.id.iv_current_weather_aqi_detail_current_weather);
		iv_current_weather = (ImageView) mView.findViewById(R.id.iv_current_weather_aqi_detail_current_weather);

	}

	public void setSize(int screenWidth, int screenHeight) {
		mView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
	}

	public void updateData(WeatherCurrentDto forcast) {
		// A blank field leaves the text from the previous update in place instead of clearing it,
		// and tv_mark becomes visible only once a temperature has arrived.
		if (!StringTool.isEmpty(forcast.getTempCurrent())) {
			tv_current_temp.setText(forcast.getTempCurrent());
			tv_mark.setVisibility(View.VISIBLE);
		}
		if (!StringTool.isEmpty(forcast.getWeather())) {
			tv_current_weather.setText(forcast.getWeather());
		}
		if (!StringTool.isEmpty(forcast.getLowerTemp()) && !StringTool.isEmpty(forcast.getHighTemp())) {
			// For example, lower "12" and high "20" give "12~20℃，", ending in a full-width comma.
			tv_temp.setText(forcast.getLowerTemp() + "~" + forcast.getHighTemp() + "℃，");
		}
		if (!StringTool.isEmpty(forcast.getWd()) && !StringTool.isEmpty(forcast.getWs())) {
			// Direction and speed are joined with no separator between them.
			tv_wind.setText(forcast.getWd() + forcast.getWs());
		}
		iv_current_weather.setImageResource(forcast.getWeatherThemePictureName(Constants.CURRENT_WEATHER_DETAIL));
	}

}
