/*
 * Binds monitoring-site AQI readings to list rows that show the site name, the chief pollutant,
 * the AQI number and a colour-band image. getView recycles row views through a Holder stored in
 * the view tag. Pollutant codes such as SO2 are split into a base text and a separate mark view
 * for the trailing digit. The numeric AQI is mapped by getImageResourceIdForValue to one of seven
 * drawables. The adapter keeps the caller's list and reads it directly on every call.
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
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;

import java.util.ArrayList;

public class ChildSiteDataAdapter extends BaseAdapter {

	/**
	 * Held by reference, so getCount and getView always see the caller's current contents.
	 */
	ArrayList<AQICurrentDto> mDatas;
	Context mContext;
	LayoutInflater mLayoutInflater;

	public ChildSiteDataAdapter(Context context, LayoutInflater inflater, ArrayList<AQICurrentDto> childSiteDatas) {
		this.mDatas = childSiteDatas;
		this.mContext = context;
		this.mLayoutInflater = inflater;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Views are inflated and looked up only for a new row; recycled rows reuse the Holder from
		// the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.aqi_detail_child_monitor_item, null);
			holder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
			holder.tv_chiefPollutants = (TextView) convertView.findViewById(R.id.tv_chiefPollutants);
			holder.tv_chiefPollutantsMark = (TextView) convertView.findViewById(R.id.tv_chiefPollutants_mark);
			holder.tv_child_aqi = (TextView) convertView.findViewById(R.id.tv_child_aqi);
			holder.iv_child_aqi = (ImageView) convertView.findViewById(R.id.iv_child_aqi);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		AQICurrentDto aqiCurrentDto = mDatas.get(position);
		// 初始化子站名称
		if (!StringTool.isEmpty(aqiCurrentDto.getName())) {
			holder.tv_child_name.setText(aqiCurrentDto.getName());
		}

		if (!StringTool.isEmpty(aqiCurrentDto.getChiefPollutants())) {
			String chiefPollutants = aqiCurrentDto.getChiefPollutants();
			// The digit of a known code goes to the mark view, e.g. "NO2" shows "NO" plus "2",
			// while PM2.5, PM10 and CO clear the mark.
			if ("SO2".equals(chiefPollutants)) {
				holder.tv_chiefPollutants.setText("SO");
				holder.tv_chiefPollutantsMark.setText("2");
			} else if ("NO2".equals(chiefPollutants)) {
				holder.tv_chiefPollutants.setText("NO");
				holder.tv_chiefPollutantsMark.setText("2");
			} else if ("O3".equals(chiefPollutants)) {
				holder.tv_chiefPollutants.setText("O");
				holder.tv_chiefPollutantsMark.setText("3");
			} else if ("PM2.5".equals(chiefPollutants)) {
				holder.tv_chiefPollutants.setText("PM2.5");
				holder.tv_chiefPollutantsMark.setText("");
			} else if ("PM10".equals(chiefPollutants)) {
				holder.tv_chiefPollutants.setText("PM10");
				holder.tv_chiefPollutantsMark.setText("");
			} else if ("CO".equals(chiefPollutants)) {
				holder.tv_chiefPollutants.setText("CO");
				holder.tv_chiefPollutantsMark.setText("");
			} else {
				// Any other value is read as a comma-separated list and only its first entry is
				// shown, e.g. "O3,PM10" shows "O" plus "3"; an unknown first entry leaves both
				// views with their recycled text.
				String[] chiefs = chiefPollutants.split(",");
				if (chiefs != null) {
					String chief1 = chiefs[0];
					if ("SO2".equals(chief1)) {
						holder.tv_chiefPollutants.setText("SO");
						holder.tv_chiefPollutantsMark.setText("2");
					} else if ("NO2".equals(chief1)) {
						holder.tv_chiefPollutants.setText("NO");
						holder.tv_chiefPollutantsMark.setText("2");
					} else if ("O3".equals(chief1)) {
						holder.tv_chiefPollutants.setText("O");
						holder.tv_chiefPollutantsMark.setText("3");
					} else if ("PM2.5".equals(chief1)) {
						holder.tv_chiefPollutants.setText("PM2.5");
						holder.tv_chiefPollutantsMark.setText("");
					} else if ("PM10".equals(chief1)) {
						holder.tv_chiefPollutants.setText("PM10");
						holder.tv_chiefPollutantsMark.setText("");
					} else if ("CO".equals(chief1)) {
						holder.tv_chiefPollutants.setText("CO");
						holder.tv_chiefPollutantsMark.setText("");
					}
				}
			}
		} else {
			// With no pollutant given, a placeholder is shown and the mark is cleared.
			holder.tv_chiefPollutants.setText("无");
			holder.tv_chiefPollutantsMark.setText("");
		}

		// An empty value and "0" are both treated as no reading, giving blank text and the type_0
		// image.
		if (!StringTool.isEmpty(aqiCurrentDto.getAqiValue()) && !"0".equals(aqiCurrentDto.getAqiValue())) {
			holder.tv_child_aqi.setText(aqiCurrentDto.getAqiValue());
			// 匹配显示图片
			holder.iv_child_aqi.setImageResource(getImageResourceIdForValue(Integer.valueOf(aqiCurrentDto.getAqiValue())));
		} else {
			holder.tv_child_aqi.setText("");
			holder.iv_child_aqi.setImageResource(R.drawable.aqi_child_monitor_type_0);
		}

		// The font is loaded from the assets on every bind and applied only to the AQI number.
		Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/lveticaneueltproroman.ttf");
		holder.tv_child_aqi.setTypeface(face);
		return convertView;
	}

	private static class Holder {
		TextView tv_child_name;
		TextView tv_child_aqi;
		TextView tv_chiefPollutants;
		TextView tv_chiefPollutantsMark;
		ImageView iv_child_aqi;
	}

	/**
	 * 匹配图片
	 */
	private int getImageResourceIdForValue(int aqiData) {
		// Bands: at most 0 gives type_0, 1–50 type_1, 51–100 type_2, 101–150 type_3, 151–200
		// type_4, 201–300 type_5, and above 300 type_6; e.g. 120 gives type_3.
		int resId = R.drawable.aqi_child_monitor_type_0;
		if (aqiData <= 0) {
			resId = R.drawable.aqi_child_monitor_type_0;
		} else if (aqiData > 0 && aqiData <= 50) {
			resId = R.drawable.aqi_child_monitor_type_1;
		} else if (aqiData > 50 && aqiData <= 100) {
			resId = R.drawable.aqi_child_monitor_type_2;

		} else if (aqiData > 100 && aqiData <= 150) {
			resId = R.drawable.aqi_child_monitor_type_3;

		} else if (aqiData > 150 && aqiData <= 200) {
			resId = R.drawable.aqi_child_monitor_type_4;
		} else if (aqiData > 200 && aqiData <= 300) {
			resId = R.drawable.aqi_child_monitor_type_5;
		} else if (aqiData > 300) {
			resId = R.drawable.aqi_child_monitor_type_6;
		}

		return resId;
	}
}
