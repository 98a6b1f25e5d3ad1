/*
 * Lists CityInfoDto search results, showing each city's name and a tick on cities already in a
 * followed list. getView reuses row views through a Holder. It marks a row selected when its city
 * id equals the id of any entry in the followed list. Both lists are passed in by reference from
 * the caller.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;

import java.util.ArrayList;

/**
 * 城市查询adapter
 */
public class CitySearchAdapter extends BaseAdapter {
    ArrayList<CityInfoDto> cityInfoDtos;

    /**
     * Cities compared against by id to decide which result rows show the selected mark.
     */
    ArrayList<CityInfoDto> focusdCityInfoDtos;

    LayoutInflater mLayoutInflater;

    Context mContext;

    public CitySearchAdapter(Context context, LayoutInflater layoutInflater, ArrayList<CityInfoDto> cityInfoDtos,
                             ArrayList<CityInfoDto> focusdCityInfoDtos) {
        this.cityInfoDtos = cityInfoDtos;
        this.mContext = context;
        this.mLayoutInflater = layoutInflater;
        this.focusdCityInfoDtos = focusdCityInfoDtos;
    }

    @Override
    public int getCount() {
        return cityInfoDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return cityInfoDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null) {
            mHolder = new Holder();
            // Inflated with no parent, so root-level layout params from the item XML are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.city_search_list_item, null);
            mHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city_name_city_search);
            mHolder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected_city_search);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        CityInfoDto cityInfoDto = cityInfoDtos.get(position);
        // A null entry is skipped, leaving the reused row's previous name and mark.
        if (cityInfoDto != null) {
            mHolder.tv_city.setText(cityInfoDto.getCityName());
            // With n followed cities each row costs n comparisons.
            mHolder.iv_selected.setVisibility(View.INVISIBLE);
            // The mark is reset to invisible first, then turned visible on an id match. A
            // duplicate match sets the same state again.
            for (CityInfoDto mCityInfoDto : focusdCityInfoDtos) {
                if (mCityInfoDto.getCityId().equals(cityInfoDto.getCityId())) {
                    mHolder.iv_selected.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    private static class Holder {
        TextView tv_city;

        ImageView iv_selected;
    }
}
