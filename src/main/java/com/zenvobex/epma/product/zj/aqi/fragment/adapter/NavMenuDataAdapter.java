/*
 * Shows a menu list built from two parallel arrays, pairing each icon resource id with the name at
 * the same index. getView inflates nav_menu_item for rows that are not recycled, keeps the icon
 * and label in a Holder tag, and then sets both for the position. selectTag holds the index of the
 * selected entry, starting at 0.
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

/**
 * 菜单选项
 */
public class NavMenuDataAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The row count comes from this array, so name must have at least as many entries or getView
     * throws.
     */
    private Integer[] menu_icon_id;
    private String[] name;
    private int selectTag = 0;

    private LayoutInflater mLayoutInflater;

    public NavMenuDataAdapter(Context pContext, Integer[] setting_icon_id, String[] name) {
        this.mContext = pContext;
        menu_icon_id = setting_icon_id;
        this.name = name;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Only stores the index; rows show it the next time getView runs, for example after
     * notifyDataSetChanged.
     */
    public void setSelectTag(int selectTag) {
        this.selectTag = selectTag;
    }

    @Override
    public int getCount() {
        return menu_icon_id != null ? menu_icon_id.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // The item is the icon resource id, not the name.
        return menu_icon_id[position];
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
            // A null root means the item layout's own root layout params are not applied against
            // the list.
            convertView = mLayoutInflater.inflate(R.layout.nav_menu_item, null);
            holder.menuView = convertView;
            holder.menu_item_icon = (ImageView) convertView.findViewById(R.id.nav_menu_item_icon);
            holder.menu_item_name = (TextView) convertView
                    .findViewById(R.id.nav_menu_item_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (position == selectTag) {

            holder.menu_item_icon.setImageResource(menu_icon_id[position]);

        } else {
            holder.menu_item_icon.setImageResource(menu_icon_id[position]);
        }
        holder.menu_item_name.setText(name[position]);
        return convertView;
    }

    private static class Holder {
        View menuView;
        ImageView menu_item_icon;
        TextView menu_item_name;
    }

}
