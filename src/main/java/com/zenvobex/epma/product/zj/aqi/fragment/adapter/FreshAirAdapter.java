/*
 * Lists ClearAirSiteDataDto site readings, one row per site, with name, negative oxygen ion value,
 * O3, PM2.5 and air level code. getView reuses row views through a Holder and fills all five texts
 * on every bind. Any empty field shows "--", so a reused row never keeps a value from the item it
 * showed before.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.ClearAirSiteDataDto;

import java.util.ArrayList;

/**
 * 清洁空气adapter
 */
public class FreshAirAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Backing list, held by reference and indexed directly by position.
     */
    private ArrayList<ClearAirSiteDataDto> list;

    public FreshAirAdapter(Context context, ArrayList<ClearAirSiteDataDto> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the context on every call, even when the row is reused.
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Holder mHolder;
        if (convertView == null) {
            mHolder = new Holder();
            // Inflated with no parent, so root-level layout params from the item XML are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.item_clear_air,  null);
            mHolder.tvSite = (TextView) convertView.findViewById(R.id.tv_site);
            mHolder.tvNavO = (TextView) convertView.findViewById(R.id.tv_nav_o);
            mHolder.tvO3 = (TextView) convertView.findViewById(R.id.tv_o3);
            mHolder.tvPM25 = (TextView) convertView.findViewById(R.id.tv_pm25);
            mHolder.tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        ClearAirSiteDataDto model = list.get(position);
        // Each field is tested on its own; a site with a name but empty O3 shows its name and "--"
        // in the O3 column.
        mHolder.tvSite.setText(StringTool.isEmpty(model.getName()) ? "--" : model.getName());
        mHolder.tvNavO.setText(StringTool.isEmpty(model.getOxygenIon_val()) ? "--" : model.getOxygenIon_val());
        mHolder.tvO3.setText(StringTool.isEmpty(model.getO3_val()) ? "--" : model.getO3_val());
        mHolder.tvPM25.setText(StringTool.isEmpty(model.getPm25_val()) ? "--" : model.getPm25_val());
        mHolder.tvLevel.setText(StringTool.isEmpty(model.getAirLevelCode()) ? "--" : model.getAirLevelCode());
        return convertView;
    }

    /**
     * Caches the five text views of a row, so a reused row skips the findViewById lookups.
     */
    private static class Holder {
        TextView tvSite;
        TextView tvNavO;
        TextView tvO3;
        TextView tvPM25;
        TextView tvLevel;
    }
}
