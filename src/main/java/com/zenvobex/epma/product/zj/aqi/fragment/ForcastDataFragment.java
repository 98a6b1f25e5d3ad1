/*
 * Shows a strip of up to eight daily forecast columns, and column i always reads index i of both
 * forecast lists. onCreateView inflates the view once and gathers the per-column views into
 * ordered lists. updateData keeps the lists it is given, fills dates, temperatures and weather
 * pictures from the weather list, and fills AQI level pictures from the AQI list. Tapping a column
 * later reads those kept lists and opens a DialogForcast for that index. showColumns hides the
 * trailing columns according to the weather count.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.AQIForcastDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherForcast;
import com.zenvobex.epma.product.zj.aqi.util.Util;
import com.zenvobex.epma.product.zj.aqi.view.DialogForcast;

import java.util.ArrayList;

public class ForcastDataFragment extends BaseFragment {
	private View mView;
	private Context mContext;

	private TextView tv_date0;
	private TextView tv_date1;
	private TextView tv_date2;
	private TextView tv_date3;
	private TextView tv_date4;
	private TextView tv_date5;
	private TextView tv_date6;
	private TextView tv_date7;
	/**
	 * These four lists hold the per-column views in order 0 to 7 and are filled in initView, so
	 * updateData reaches column i's views by plain list index.
	 */
	ArrayList<TextView> tv_dates;

	private TextView tv_temp0;
	private TextView tv_temp1;
	private TextView tv_temp2;
	private TextView tv_temp3;
	private TextView tv_temp4;
	private TextView tv_temp5;
	private TextView tv_temp6;
	private TextView tv_temp7;
	ArrayList<TextView> tv_temps;

	private ImageView iv_level0;
	private ImageView iv_level1;
	private ImageView iv_level2;
	private ImageView iv_level3;
	private ImageView iv_level4;
	private ImageView iv_level5;
	private ImageView iv_level6;
	private ImageView iv_level7;
	ArrayList<ImageView> iv_levels;

	private ImageView iv_weather0;
	private ImageView iv_weather1;
	private ImageView iv_weather2;
	private ImageView iv_weather3;
	private ImageView iv_weather4;
	private ImageView iv_weather5;
	private ImageView iv_weather6;
	private ImageView iv_weather7;
	ArrayList<ImageView> iv_weathers;
	
	/**
	 * These are the eight tappable column containers: layout1 is index 0 and layout8 is index 7.
	 */
	LinearLayout layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8;

	/**
	 * These hold the lists from the last updateData call and are read by the tap dialog. They are
	 * null until then, or whenever null was passed.
	 */
	private ArrayList<AQIForcastDto> aqiForcastDtos;
	private ArrayList<WeatherForcast> weatherForcasts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			initView(inflater, container);
		}

		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}

		return mView;
	}

	/**
	 * Builds the forecast detail dialog for the day at the given index.
	 */
	private Dialog generalForcastDialog(int index) {
		
		// A null list counts as size 0, so the index checks below give a null entry instead of
		// failing.
		int aqiSize = 0;
		int weatherSize = 0;
		if (aqiForcastDtos != null) {
			aqiSize = aqiForcastDtos.size();
		}
		if (weatherForcasts != null) {
			weatherSize = weatherForcasts.size();
		}

		AQIForcastDto aqiForcastDto = null;
		WeatherForcast weatherForcast = null;
		// For example, with five AQI entries and seven weather entries, tapping index 6 passes a
		// null AQI entry and weatherForcasts.get(6) to the dialog.
		if (index < aqiSize) {
			aqiForcastDto = aqiForcastDtos.get(index);
		}
		if (index < weatherSize) {
			weatherForcast = weatherForcasts.get(index);
		}

		// mContext comes from the inflated view. When that activity sits inside a parent activity,
		// the dialog is built on the parent instead.
		Activity mActivity = ((Activity) mContext);
		if (mActivity.getParent() != null) {
			mActivity = mActivity.getParent();
		}

		return new DialogForcast(mActivity, aqiForcastDto, weatherForcast,
				R.style.DialogForcast);
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_detail_forcast, container, false);
		mContext = mView.getContext();

		tv_dates = new ArrayList<TextView>();
		tv_temps = new ArrayList<TextView>();
		iv_levels = new ArrayList<ImageView>();
		iv_weathers = new ArrayList<ImageView>();
		
		layout1 = (LinearLayout) mView.findViewById(R.id.layout1_aqi_detail_forcast);
		layout2 = (LinearLayout) mView.findViewById(R.id.layout2_aqi_detail_forcast);
		layout3 = (LinearLayout) mView.findViewById(R.id.layout3_aqi_detail_forcast);
		layout4 = (LinearLayout) mView.findViewById(R.id.layout4_aqi_detail_forcast);
		layout5 = (LinearLayout) mView.findViewById(R.id.layout5_aqi_detail_forcast);
		layout6 = (LinearLayout) mView.findViewById(R.id.layout6_aqi_detail_forcast);
		layout7 = (LinearLayout) mView.findViewById(R.id.layout7_aqi_detail_forcast);
		layout8 = (LinearLayout) mView.findViewById(R.id.layout8_aqi_detail_forcast);
		
		// Integer division happens first. With DisplayWidth 1080 each column is 1080/5-1 = 215 px
		// wide, so about five columns fit across and all eight together (1720 px) are wider than
		// the display. One params object is shared by all eight layouts.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(BaseApplication.DisplayWidth / 5-1,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout1.setLayoutParams(lp);
		layout2.setLayoutParams(lp);
		layout3.setLayoutParams(lp);
		layout4.setLayoutParams(lp);
		layout5.setLayoutParams(lp);
		layout6.setLayoutParams(lp);
		layout7.setLayoutParams(lp);
		layout8.setLayoutParams(lp);
		// 点击某天显示当天的预报
		LinearLayout[] layouts = { layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8 };
		// The loop index is copied to a final local so that each listener keeps its own column
		// number. The listener reads the lists only when tapped, so it always sees the latest
		// updateData.
		for (int i = 0; i < layouts.length; i++) {
			final int index = i;
			layouts[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					generalForcastDialog(index).show();
				}
			});
		}

		tv_date0 = (TextView) mView.findViewById(R.id.tv_date0_aqi_detail_forcast);
		tv_date1 = (TextView) mView.findViewById(R.id.tv_date1_aqi_detail_forcast);
		tv_date2 = (TextView) mView.findViewById(R.id.tv_date2_aqi_detail_forcast);
		tv_date3 = (TextView) mView.findViewById(R.id.tv_date3_aqi_detail_forcast);
		tv_date4 = (TextView) mView.findViewById(R.id.tv_date4_aqi_detail_forcast);
		tv_date5 = (TextView) mView.findViewById(R.id.tv_date5_aqi_detail_forcast);
		tv_date6 = (TextView) mView.findViewById(R.id.tv_date6_aqi_detail_forcast);
		tv_date7 = (TextView) mView.findViewById(R.id.tv_date7_aqi_detail_forcast);

		tv_temp0 = (TextView) mView.findViewById(R.id.tv_temp0_aqi_detail_forcast);
		tv_temp1 = (TextView) mView.findViewById(R.id.tv_temp1_aqi_detail_forcast);
		tv_temp2 = (TextView) mView.findViewById(R.id.tv_temp2_aqi_detail_forcast);
		tv_temp3 = (TextView) mView.findViewById(R.id.tv_temp3_aqi_detail_forcast);
		tv_temp4 = (TextView) mView.findViewById(R.id.tv_temp4_aqi_detail_forcast);
		tv_temp5 = (TextView) mView.findViewById(R.id.tv_temp5_aqi_detail_forcast);
		tv_temp6 = (TextView) mView.findViewById(R.id.tv_temp6_aqi_detail_forcast);
		tv_temp7 = (TextView) mView.findViewById(R.id.tv_temp7_aqi_detail_forcast);

		iv_level0 = (ImageView) mView.findViewById(R.id.iv_aqilevel0_aqi_detail_forcast);
		iv_level1 = (ImageView) mView.findViewById(R.id.iv_aqilevel1_aqi_detail_forcast);
		iv_level2 = (ImageView) mView.findViewById(R.id.iv_aqilevel2_aqi_detail_forcast);
		iv_level3 = (ImageView) mView.findViewById(R.id.iv_aqilevel3_aqi_detail_forcast);
		iv_level4 = (ImageView) mView.findViewById(R.id.iv_aqilevel4_aqi_detail_forcast);
		iv_level5 = (ImageView) mView.findViewById(R.id.iv_aqilevel5_aqi_detail_forcast);
		iv_level6 = (ImageView) mView.findViewById(R.id.iv_aqilevel6_aqi_detail_forcast);
		iv_level7 = (ImageView) mView.findViewById(R.id.iv_aqilevel7_aqi_detail_forcast);

		iv_weather0 = (ImageView) mView.findViewById(R.id.iv_weather0_aqi_detail_forcast);
		iv_weather1 = (ImageView) mView.findViewById(R.id.iv_weather1_aqi_detail_forcast);
		iv_weather2 = (ImageView) mView.findViewById(R.id.iv_weather2_aqi_detail_forcast);
		iv_weather3 = (ImageView) mView.findViewById(R.id.iv_weather3_aqi_detail_forcast);
		iv_weather4 = (ImageView) mView.findViewById(R.id.iv_weather4_aqi_detail_forcast);
		iv_weather5 = (ImageView) mView.findViewById(R.id.iv_weather5_aqi_detail_forcast);
		iv_weather6 = (ImageView) mView.findViewById(R.id.iv_weather6_aqi_detail_forcast);
		iv_weather7 = (ImageView) mView.findViewById(R.id.iv_weather7_aqi_detail_forcast);

		// The order of these add calls fixes the column index, and it has to match the layout
		// order used for the click listeners.
		tv_dates.add(tv_date0);
		tv_dates.add(tv_date1);
		tv_dates.add(tv_date2);
		tv_dates.add(tv_date3);
		tv_dates.add(tv_date4);
		tv_dates.add(tv_date5);
		tv_dates.add(tv_date6);
		tv_dates.add(tv_date7);

		tv_temps.add(tv_temp0);
		tv_temps.add(tv_temp1);
		tv_temps.add(tv_temp2);
		tv_temps.add(tv_temp3);
		tv_temps.add(tv_temp4);
		tv_temps.add(tv_temp5);
		tv_temps.add(tv_temp6);
		tv_temps.add(tv_temp7);

		// All eight temperature views get the same font from the assets; it is loaded again on
		// every pass.
		for (int i = 0; i < tv_temps.size(); i++) {
			Typeface face = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/helveticaneueltprothcn.ttf");
			tv_temps.get(i).setTypeface(face);
		}

		iv_levels.add(iv_level0);
		iv_levels.add(iv_level1);
		iv_levels.add(iv_level2);
		iv_levels.add(iv_level3);
		iv_levels.add(iv_level4);
		iv_levels.add(iv_level5);
		iv_levels.add(iv_level6);
		iv_levels.add(iv_level7);

		iv_weathers.add(iv_weather0);
		iv_weathers.add(iv_weather1);
		iv_weathers.add(iv_weather2);
		iv_weathers.add(iv_weather3);
		iv_weathers.add(iv_weather4);
		iv_weathers.add(iv_weather5);
		iv_weathers.add(iv_weather6);
		iv_weathers.add(iv_weather7);
	}

	public void setSize(int screenWidth, int screenHeight) {
		mView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
	}

	/**
	 * Both lists are kept even when null, which the tap dialog then treats as empty. Neither list
	 * may hold more than eight entries, because index i reads the eight-element view lists
	 * directly and an index of 8 throws IndexOutOfBoundsException. When both lists are null,
	 * nothing on screen changes.
	 */
	public void updateData(ArrayList<AQIForcastDto> aqiForcastDtos, ArrayList<WeatherForcast> weatherForcasts) {
		this.aqiForcastDtos = aqiForcastDtos;
		this.weatherForcasts = weatherForcasts;

		// With both lists present, the weather columns are filled first and the AQI pictures
		// second, each loop running over its own list's size.
		if (aqiForcastDtos != null && weatherForcasts != null) {
			int weatherSize = weatherForcasts.size();
			int aqiSize = aqiForcastDtos.size();
			
			// Only the weather count decides which columns stay visible; the AQI count plays no
			// part.
			showColumns(weatherSize);
			
			for (int i = 0; i < weatherSize; i++) {
				WeatherForcast weatherForcast = weatherForcasts.get(i);

				TextView tvDate = tv_dates.get(i);
				TextView tvTemp = tv_temps.get(i);
				ImageView ivWeather = iv_weathers.get(i);

				// Indexes 0, 1 and 2 get fixed relative-day labels, and from index 3 on the date
				// text comes from Util.convertDateToWeekSmall. An empty time keeps the previous
				// label.
				if (!StringTool.isEmpty(weatherForcast.getTime())) {
					switch (i) {
					case 0:
						tvDate.setText("昨天");
						break;
					case 1:
						tvDate.setText("今天");
						break;
					case 2:
						tvDate.setText("明天");
						break;

					default:
						tvDate.setText(Util.convertDateToWeekSmall(weatherForcast.getTime()));
						break;
					}
				}
				// Temperatures are shown as "lower~high" with no unit, for example "12~20". If
				// either value is empty, the old text stays.
				if (!StringTool.isEmpty(weatherForcast.getLowerTemp()) && !StringTool.isEmpty(weatherForcast.getHighTemp())) {
					tvTemp.setText(weatherForcast.getLowerTemp() + "~" + weatherForcast.getHighTemp());
				}
				// An empty weather text keeps the picture from the previous update.
				if (!StringTool.isEmpty(weatherForcast.getWeather())) {
					ivWeather.setImageResource(weatherForcast.getWeatherThemePictureName(Constants.FORCAST_WEATHER));
				}

				// Today's column is drawn in a highlight colour, and its picture uses the
				// CURRENT_WEATHER theme, replacing the FORCAST_WEATHER picture set above. That
				// theme is applied even when the weather text is empty.
				if (i == 1) {
					// The highlight colour is only ever applied and never reset, and only index 1
					// receives it.
					tvDate.setTextColor(mContext.getResources().getColor(R.color.child_monitor_name));
					tvTemp.setTextColor(mContext.getResources().getColor(R.color.child_monitor_name));
					ivWeather.setImageResource(weatherForcasts.get(i).getWeatherThemePictureName(Constants.CURRENT_WEATHER));
				}
				
			}

			// Each AQI type string is matched against six fixed categories, which map in order to
			// level_1 through level_6. An empty or unmatched type leaves the column's picture
			// unchanged.
			for (int i = 0; i < aqiSize; i++) {
				AQIForcastDto aqiForcastDto = aqiForcastDtos.get(i);

				ImageView ivLevel = iv_levels.get(i);

				if (!StringTool.isEmpty(aqiForcastDto.getAqiType())) {
					String AQIType = aqiForcastDto.getAqiType();

					if ("优".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_1);
					} else if ("良".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_2);
					} else if ("轻度污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_3);
					} else if ("中度污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_4);
					} else if ("重度污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_5);
					} else if ("严重污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_6);
					}
				}
			}

		} else if (aqiForcastDtos != null) {
			// This branch runs when only the AQI list is present. showColumns is not called, so
			// column visibility and the date and temperature texts stay as the last update left
			// them.
			int aqiSize = aqiForcastDtos.size();
			for (int i = 0; i < aqiSize; i++) {
				AQIForcastDto aqiForcastDto = aqiForcastDtos.get(i);

				ImageView ivLevel = iv_levels.get(i);

				if (!StringTool.isEmpty(aqiForcastDto.getAqiType())) {

					String AQIType = aqiForcastDto.getAqiType();

					if ("优".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_1);
					} else if ("良".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_2);
					} else if ("轻度污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_3);
					} else if ("中度污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_4);
					} else if ("重度污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_5);
					} else if ("严重污染".equals(AQIType)) {
						ivLevel.setImageResource(R.drawable.aqidetail_forcast_aqi_level_6);
					}
				}

			}
		} else if (weatherForcasts != null) {

			// This branch runs when only the weather list is present. It fills the columns exactly
			// as the combined branch does, but leaves the AQI level pictures untouched.
			int weatherSize = weatherForcasts.size();
			showColumns(weatherSize);

			for (int i = 0; i < weatherSize; i++) {
				WeatherForcast weatherForcast = weatherForcasts.get(i);

				TextView tvDate = tv_dates.get(i);
				TextView tvTemp = tv_temps.get(i);
				ImageView ivWeather = iv_weathers.get(i);

				if (!StringTool.isEmpty(weatherForcast.getTime())) {
					switch (i) {
					case 0:
						tvDate.setText("昨天");
						break;
					case 1:
						tvDate.setText("今天");
						break;
					case 2:
						tvDate.setText("明天");
						break;

					default:
						tvDate.setText(Util.convertDateToWeekSmall(weatherForcast.getTime()));
						break;
					}
				}
				if (!StringTool.isEmpty(weatherForcast.getLowerTemp()) && !StringTool.isEmpty(weatherForcast.getHighTemp())) {
					tvTemp.setText(weatherForcast.getLowerTemp() + "~" + weatherForcast.getHighTemp());
				}
				if (!StringTool.isEmpty(weatherForcast.getWeather())) {
					ivWeather.setImageResource(weatherForcast.getWeatherThemePictureName(Constants.FORCAST_WEATHER));
				}

				// Today's column gets the same highlight colour and CURRENT_WEATHER picture as in
				// the combined branch.
				if (i == 1) {
					tvDate.setTextColor(mContext.getResources().getColor(R.color.child_monitor_name));
					tvTemp.setTextColor(mContext.getResources().getColor(R.color.child_monitor_name));
					ivWeather.setImageResource(weatherForcasts.get(i).getWeatherThemePictureName(Constants.CURRENT_WEATHER));
				}
				
			}
		}

	}

	/**
	 * Columns past the weather count are hidden, but only for sizes 5, 6 and 7; any other size
	 * shows all eight. Columns hidden by an earlier update are shown again first.
	 */
	private void showColumns(int weatherSize) {
		layout6.setVisibility(View.VISIBLE);
		layout7.setVisibility(View.VISIBLE);
		layout8.setVisibility(View.VISIBLE);
		// For example, a size of 6 hides layout7 and layout8 and leaves columns 0 to 5, while a
		// size of 8 or 4 leaves all eight showing.
		if (weatherSize == 5) {
			layout6.setVisibility(View.GONE);
			layout7.setVisibility(View.GONE);
			layout8.setVisibility(View.GONE);
		} else if (weatherSize == 6) {
			layout7.setVisibility(View.GONE);
			layout8.setVisibility(View.GONE);
		} else if (weatherSize == 7) {
			layout8.setVisibility(View.GONE);
		}
	}

}
