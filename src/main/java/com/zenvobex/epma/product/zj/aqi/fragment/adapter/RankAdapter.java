/*
 * Renders ranking rows from RankingDto: rank number, city, either the chief pollutants or a rate,
 * the value, and a grade icon. The rank number depends on the static RankActivity.rankOrder flag
 * and on whether the row's date type is "month", in which case the last row's rank is blanked.
 * Month rows show a rate colored by its sign, while other rows split the chief-pollutant list on
 * commas and show up to two pollutants, with a trailing digit placed in a separate mark view. The
 * grade icon is chosen from the row's aqiType label, not from its numeric value.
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
import com.zenvobex.epma.product.zj.aqi.bean.RankingDto;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.RankActivity;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter {
    /**
     * Must not be null: getCount calls size on it directly.
     */
    ArrayList<RankingDto> rankingDtos;
    Context mContext;

    public RankAdapter(Context context, ArrayList<RankingDto> rankingDtos) {
        super();
        this.rankingDtos = rankingDtos;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return rankingDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return rankingDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            mHolder = new Holder();
            convertView = mLayoutInflater.inflate(R.layout.rank_item, null);
            mHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            mHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            mHolder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
            mHolder.tv_chiefPollutants = (TextView) convertView.findViewById(R.id.tv_chiefPollutants);
            mHolder.tv_chiefPollutantsMark = (TextView) convertView.findViewById(R.id.tv_chiefPollutants_mark);
            mHolder.tv_chiefPollutants2 = (TextView) convertView.findViewById(R.id.tv_chiefPollutants2);
            mHolder.tv_chiefPollutantsMark2 = (TextView) convertView.findViewById(R.id.tv_chiefPollutants_mark2);
            mHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            mHolder.iv_value = (ImageView) convertView.findViewById(R.id.iv_value);
            convertView.setTag(mHolder);

            // Fonts are set only when a row is first inflated; recycled rows keep them.
            Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/lveticaneueltproroman.ttf");
            mHolder.tv_value.setTypeface(face);
            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproth.ttf");
            mHolder.tv_rank.setTypeface(face);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        RankingDto rankingDto = rankingDtos.get(position);
        // The static flag is read on every bind, so changing it takes effect once the rows are
        // redrawn. Ascending example: the row at position 0 shows "1".
        if (RankActivity.rankOrder) {
            mHolder.tv_rank.setText(position + 1 + "");
            // In a month list the final row gets no rank number.
            if (("month").equals(rankingDto.getDateType()) && position == rankingDtos.size() - 1) {

                mHolder.tv_rank.setText("");
            }

        } else {
            // Descending example with 10 rows: a daily row at position 0 shows 10. Monthly rows
            // subtract one more, so position 0 shows 9 and position 9 would show 0, which the next
            // check blanks.
            if (("month").equals(rankingDto.getDateType())) {
                mHolder.tv_rank.setText(getCount() - position - 1 + "");
                if (position == rankingDtos.size() - 1) {
                    mHolder.tv_rank.setText("");
                }
            } else {
                mHolder.tv_rank.setText(getCount() - position + "");
            }

        }

        mHolder.tv_city.setText(rankingDto.getCityName());

        // Month rows hide the second pollutant pair and reuse the first pollutant view for the
        // rate.
        if (("month").equals(rankingDto.getDateType())) {// 显示月
            mHolder.tv_chiefPollutants2.setVisibility(View.GONE);
            mHolder.tv_chiefPollutantsMark2.setVisibility(View.GONE);
            if (!StringTool.isEmpty(rankingDto.getRate())) {
                mHolder.tv_chiefPollutants.setText(rankingDto.getRate());
                mHolder.tv_chiefPollutantsMark.setText("");
                // The rate text color reflects its sign; see getRateColor.
                mHolder.tv_chiefPollutants.setTextColor(getRateColor(rankingDto.getRate()));
            } else {
                // An empty rate shows "无" in the title color with no mark.
                mHolder.tv_chiefPollutants.setText("无");
                mHolder.tv_chiefPollutants.setTextColor(mContext.getResources().getColor(R.color.rank_title));
                mHolder.tv_chiefPollutantsMark.setText("");
            }
        } else {// 显示日

            // The color is reset here because a recycled row may still carry a rate color from a
            // month row.
            mHolder.tv_chiefPollutants.setTextColor(mContext.getResources().getColor(R.color.rank_title));

            if (!StringTool.isEmpty(rankingDto.getChiefPollutant())) {
                // Only the first two comma-separated entries are used. For example, "SO2,NO2"
                // shows "SO" with mark "2" in the first pair and the same split in the second
                // pair.
                String[] chiefPollutants = rankingDto.getChiefPollutant().split(",");
                if (chiefPollutants != null) {
                    if (chiefPollutants[0] != null) {
                        // Each known code is split into a base text and a mark text holding its
                        // trailing digit. A code not listed here leaves both views with whatever a
                        // recycled row held before.
                        if ("SO2".equals(chiefPollutants[0])) {
                            mHolder.tv_chiefPollutants.setText("SO");
                            mHolder.tv_chiefPollutantsMark.setText("2");
                        } else if ("NO2".equals(chiefPollutants[0])) {
                            mHolder.tv_chiefPollutants.setText("NO");
                            mHolder.tv_chiefPollutantsMark.setText("2");
                        } else if ("O3".equals(chiefPollutants[0])) {
                            mHolder.tv_chiefPollutants.setText("O");
                            mHolder.tv_chiefPollutantsMark.setText("3");
                        } else if ("PM2.5".equals(chiefPollutants[0])) {
                            mHolder.tv_chiefPollutants.setText("PM2.5");
                            mHolder.tv_chiefPollutantsMark.setText("");
                        } else if ("PM10".equals(chiefPollutants[0])) {
                            mHolder.tv_chiefPollutants.setText("PM10");
                            mHolder.tv_chiefPollutantsMark.setText("");
                        } else if ("CO".equals(chiefPollutants[0])) {
                            mHolder.tv_chiefPollutants.setText("CO");
                            mHolder.tv_chiefPollutantsMark.setText("");
                        }
                    }
                    // A single pollutant such as "PM2.5" has no second entry, so the second pair
                    // is hidden.
                    if (chiefPollutants.length > 1 && chiefPollutants[1] != null) {

                        mHolder.tv_chiefPollutants2.setVisibility(View.VISIBLE);
                        mHolder.tv_chiefPollutantsMark2.setVisibility(View.VISIBLE);
                        if ("SO2".equals(chiefPollutants[1])) {
                            mHolder.tv_chiefPollutants2.setText("SO");
                            mHolder.tv_chiefPollutantsMark2.setText("2");
                        } else if ("NO2".equals(chiefPollutants[1])) {
                            mHolder.tv_chiefPollutants2.setText("NO");
                            mHolder.tv_chiefPollutantsMark2.setText("2");
                        } else if ("O3".equals(chiefPollutants[1])) {
                            mHolder.tv_chiefPollutants2.setText("O");
                            mHolder.tv_chiefPollutantsMark2.setText("3");
                        } else if ("PM2.5".equals(chiefPollutants[1])) {
                            mHolder.tv_chiefPollutants2.setText("PM2.5");
                            mHolder.tv_chiefPollutantsMark2.setText("");
                        } else if ("PM10".equals(chiefPollutants[1])) {
                            mHolder.tv_chiefPollutants2.setText("PM10");
                            mHolder.tv_chiefPollutantsMark2.setText("");
                        } else if ("CO".equals(chiefPollutants[1])) {
                            mHolder.tv_chiefPollutants2.setText("CO");
                            mHolder.tv_chiefPollutantsMark2.setText("");
                        }
                    } else {
                        mHolder.tv_chiefPollutants2.setVisibility(View.GONE);
                        mHolder.tv_chiefPollutantsMark2.setVisibility(View.GONE);
                    }
                } else {
                    mHolder.tv_chiefPollutants2.setVisibility(View.GONE);
                    mHolder.tv_chiefPollutantsMark2.setVisibility(View.GONE);
                }

            } else {
                // With no pollutant data, an "aqi" factor row shows "无"; any other factor type
                // shows blank text.
                if ("aqi".equals(rankingDto.getFactorType())) {
                    mHolder.tv_chiefPollutants.setText("无");
                    mHolder.tv_chiefPollutantsMark.setText("");
                    mHolder.tv_chiefPollutants2.setVisibility(View.GONE);
                    mHolder.tv_chiefPollutantsMark2.setVisibility(View.GONE);
                } else {
                    mHolder.tv_chiefPollutants.setText("");
                    mHolder.tv_chiefPollutantsMark.setText("");
                    mHolder.tv_chiefPollutants2.setVisibility(View.GONE);
                    mHolder.tv_chiefPollutantsMark2.setVisibility(View.GONE);
                }

            }
        }

        // The value text is set even when empty; the icon then falls back to type_0.
        mHolder.tv_value.setText(rankingDto.getValue());
        if (!StringTool.isEmpty(rankingDto.getValue())) {
            // The icon is picked from the grade label in aqiType, not from the value string.
            mHolder.iv_value.setImageResource(getImageResourceIdForValue(rankingDto.getAqiType()));
        } else {
            mHolder.iv_value.setImageResource(R.drawable.aqi_child_monitor_type_0);
        }
        return convertView;
    }

    /**
     * Maps the six grade labels to icons type_1 through type_6 in order. Null or any other label
     * falls back to type_1, the same icon as the first label.
     */
    private int getImageResourceIdForValue(String value) {
        int resourceId;
        if ("优".equals(value)) {
            resourceId = R.drawable.aqi_child_monitor_type_1;
        } else if ("良".equals(value)) {
            resourceId = R.drawable.aqi_child_monitor_type_2;
        } else if ("轻度污染".equals(value)) {
            resourceId = R.drawable.aqi_child_monitor_type_3;
        } else if ("中度污染".equals(value)) {
            resourceId = R.drawable.aqi_child_monitor_type_4;
        } else if ("重度污染".equals(value)) {
            resourceId = R.drawable.aqi_child_monitor_type_5;
        } else if ("严重污染".equals(value)) {
            resourceId = R.drawable.aqi_child_monitor_type_6;
        } else {
            resourceId = R.drawable.aqi_child_monitor_type_1;
        }
        return resourceId;
    }

    /**
     * Any "-" anywhere in the string counts as negative. For example, "-3.2%" gets the negative
     * color and "5%" gets the positive one. The caller only passes non-empty rates.
     */
    private int getRateColor(String rate) {
        int minusIndex = rate.indexOf("-");
        if (minusIndex >= 0) { // 负涨幅
            return mContext.getResources().getColor(R.color.rank_negative_rate_color);
        } else { // 正涨幅
            return mContext.getResources().getColor(R.color.rank_positive_rate_color);
        }
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row.
     */
    private static class Holder {
        TextView tv_rank;
        TextView tv_city;
        TextView tv_chiefPollutants;
        TextView tv_chiefPollutants2;
        TextView tv_chiefPollutantsMark;
        TextView tv_chiefPollutantsMark2;
        TextView tv_value;
        TextView tv_province;
        ImageView iv_value;
    }

}
