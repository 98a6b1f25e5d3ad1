/*
 * Lists cities by name, each with a selection marker image. When a second list of cities is
 * supplied, a row's marker shows only if that list holds a city with the same id. With the
 * two-argument constructor, every row shows the marker. Rows are recycled through a Holder kept in
 * the view tag.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;

import java.util.ArrayList;

public class CityCountyAddAdapter extends BaseAdapter {

	ArrayList<CityInfoDto> nextCityInfoDtos;
	/**
	 * Null when the two-argument constructor is used, which makes every row show the marker.
	 */
	ArrayList<CityInfoDto> cityInfoDtos;
	Context mContext;

	public CityCountyAddAdapter(Context context, ArrayList<CityInfoDto> nextCityInfoDtos, ArrayList<CityInfoDto> cityInfoDtos) {
		this.nextCityInfoDtos = nextCityInfoDtos;
		this.mContext = context;
		this.cityInfoDtos = cityInfoDtos;
	}

	public CityCountyAddAdapter(Context context, ArrayList<CityInfoDto> nextCityInfoDtos) {
		this.nextCityInfoDtos = nextCityInfoDtos;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return nextCityInfoDtos.size();
	}

	@Override
	public Object getItem(int position) {
		return nextCityInfoDtos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.city_county_add_item_list, null);
			holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_cityname_city_county_add);
			holder.iv_city_selected = (ImageView) convertView.findViewById(R.id.iv_selected_city_county_add);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_city_name.setText(nextCityInfoDtos.get(position).getCityName());
		// 提供的原有城市不为空
		if (cityInfoDtos != null) {
			// Linear scan: the first id match shows the selected image and returns early, and each
			// non-match hides the marker, so with no match it ends hidden; an empty list leaves
			// the recycled visibility unchanged.
			String cityId = nextCityInfoDtos.get(position).getCityId();
			for (CityInfoDto mCityInfoDto : cityInfoDtos) {
				// Each entry of cityInfoDtos needs a non-null id, or equals throws
				// NullPointerException.
				if (mCityInfoDto.getCityId().equals(cityId)) {
					holder.iv_city_selected.setImageResource(R.drawable.city_selected);
					holder.iv_city_selected.setVisibility(View.VISIBLE);
					return convertView;
				} else {
					holder.iv_city_selected.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// The marker is made visible without setting its image, so it shows whatever the
			// layout or an earlier bind left there.
			holder.iv_city_selected.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private static class Holder {
		TextView tv_city_name;
		ImageView iv_city_selected;
	}
}
