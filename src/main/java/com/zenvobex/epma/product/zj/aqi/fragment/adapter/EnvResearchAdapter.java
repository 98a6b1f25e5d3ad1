/*
 * Lists EnvResearchDto surveys with title, date range, background and a status icon, and marks the
 * surveys whose ids appear in a locally serialized list of voted ids. getView reuses row views
 * through a Holder and calls setData. setData rereads the voted-id list from "EnvResearchList.ser"
 * into a field on every bind, then chooses the row's texts, icons and colours. Every path ends by
 * applying the same font to the date text.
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
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.EnvResearchDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 调查问卷adapter
 */
public class EnvResearchAdapter extends BaseAdapter {

    Context mContext;

    ArrayList<EnvResearchDto> datas;

    /**
     * Voted survey ids. A failed read keeps the value from the last successful read, which is null
     * until one succeeds.
     */
    ArrayList<String> envResearchList;

    public EnvResearchAdapter(Context context, ArrayList<EnvResearchDto> datas) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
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
            convertView = mLayoutInflater.inflate(R.layout.enviresearch_list_item, null);
            mHolder.layout_enviresearch = (LinearLayout) convertView.findViewById(R.id.linear_enviresearch_list_item);
            mHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_enviresearch_name);
            mHolder.tv_enviresearch_date = (TextView) convertView.findViewById(R.id.tv_enviresearch_date);
            mHolder.tv_enviresearch_isfinish = (TextView) convertView.findViewById(R.id.tv_enviresearch_isfinish);
            mHolder.iv_status = (ImageView) convertView.findViewById(R.id.iv_enviresearch_type);
            mHolder.iv_isfinish = (ImageView) convertView.findViewById(R.id.iv_enviresearch_isfinish);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        setData(position, mHolder);
        return convertView;
    }

    private void setData(int position, Holder mHolder) {
        try {
            // The file is read once per row bound, not once per list. Any exception is only
            // printed, and the row is still filled.
            envResearchList = Serial.readEnvResearchList(mContext, "EnvResearchList.ser");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EnvResearchDto envResearchDto = datas.get(position);
        Typeface maxwellFont;
        // The background resource is applied only when the survey has a non-empty type.
        if (!StringTool.isEmpty(envResearchDto.getType())) {
            mHolder.layout_enviresearch.setBackgroundResource(envResearchDto.getResearchBackground());
        }
        if (!StringTool.isEmpty(envResearchDto.getTitle())) {
            mHolder.tv_title.setText(envResearchDto.getTitle());
        }
        // Both dates are parsed with pattern yyyy-MM-dd and shown as "start~end" in yyyy.MM.dd. A
        // parse failure is printed and leaves the reused row's old date text.
        if ((!StringTool.isEmpty(envResearchDto.getStartDateTime())) && (!StringTool.isEmpty(envResearchDto
                .getEndDateTime()))) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDateTime = dateFormat.parse(envResearchDto.getStartDateTime());
                Date endDateTime = dateFormat.parse(envResearchDto.getEndDateTime());
                mHolder.tv_enviresearch_date.setText(sdf.format(startDateTime) + "~" + sdf.format(endDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An empty status sets none of the status views and goes straight to the font step.
        if (!StringTool.isEmpty(envResearchDto.getStatus())) {
            // Status "1" shows status_1 with the extra icon and empty text. If the id is in the
            // voted list, it switches to status_2, the text 感谢参与！ in the weather colour, and hides
            // the extra icon.
            if ("1".equals(envResearchDto.getStatus())) {
                mHolder.tv_enviresearch_isfinish.setText("");
                mHolder.iv_status.setImageResource(R.drawable.enviresearch_status_1);
                mHolder.iv_isfinish.setVisibility(View.VISIBLE);
                if (envResearchList != null) {
                    for (String isVotedId : envResearchList) {
                        if (isVotedId.equals(envResearchDto.getId())) {
                            mHolder.tv_enviresearch_isfinish.setText("感谢参与！");
                            mHolder.tv_enviresearch_isfinish.setTextColor(mContext.getResources().getColor(R.color
                                    .nav_home_weather_color));
                            mHolder.iv_status.setImageResource(R.drawable.enviresearch_status_2);
                            mHolder.iv_isfinish.setVisibility(View.GONE);
                            maxwellFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproth.ttf");
                            mHolder.tv_enviresearch_date.setTypeface(maxwellFont);
                            // Returning early skips the font step at the end, so the font is
                            // applied here as well.
                            return;
                        }
                    }
                }
            } else {
                // Any other status shows status_3 with 未参与 in the name colour and hides the extra
                // icon. A voted id changes only the text and its colour, and the icon stays
                // status_3.
                mHolder.tv_enviresearch_isfinish.setText("未参与  ");
                mHolder.tv_enviresearch_isfinish.setTextColor(mContext.getResources().getColor(R.color
                        .child_monitor_name));
                mHolder.iv_status.setImageResource(R.drawable.enviresearch_status_3);
                mHolder.iv_isfinish.setVisibility(View.GONE);
                if (envResearchList != null) {
                    for (String isVotedId : envResearchList) {
                        if (isVotedId.equals(envResearchDto.getId())) {
                            mHolder.tv_enviresearch_isfinish.setText("感谢参与！");
                            mHolder.tv_enviresearch_isfinish.setTextColor(mContext.getResources().getColor(R.color
                                    .nav_home_weather_color));
                            maxwellFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproth.ttf");
                            mHolder.tv_enviresearch_date.setTypeface(maxwellFont);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when the status is empty or no voted id matched; it applies the same date font
        // as the early-return paths.
        maxwellFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproth.ttf");
        mHolder.tv_enviresearch_date.setTypeface(maxwellFont);
    }


    private static class Holder {
        LinearLayout layout_enviresearch;
        TextView tv_title;
        TextView tv_enviresearch_date;
        TextView tv_enviresearch_isfinish;
        ImageView iv_isfinish;
        ImageView iv_status;
    }
}
