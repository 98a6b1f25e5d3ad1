/*
 * Lists pushed system messages, one row per PushedDto, each showing a title and a date. getView
 * reuses a cached ViewHolder, then bindData fills the texts and bindListener replaces the row's
 * click listener. A click opens SystemMessageDetail with the message id. Titles are padded or cut
 * to Constants.SystemInfoDescriptionNum characters by generalDescription, and a null or empty
 * title or date is replaced by a placeholder.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.SystemMessageDetail;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.PushedDto;

import java.util.ArrayList;

public class SystemMessageListAdapter extends BaseAdapter {

    /**
     * Must not be null: getCount calls size on it directly.
     */
    ArrayList<PushedDto> mArrayList;
    Context mContext;

    public SystemMessageListAdapter(ArrayList<PushedDto> mArrayList, Context mContext) {
        super();
        this.mArrayList = mArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        if (convertView == null) {
            // Inflated with a null root, so the list view supplies the row's layout params.
            convertView = View.inflate(mContext, R.layout.system_message_list_item, null);

            mHolder = new ViewHolder();

            mHolder.linearLayoutView = convertView.findViewById(R.id.layout_system_message_list_item);
            mHolder.messageTitle = (TextView) convertView.findViewById(R.id.title_system_message_list_item);
            mHolder.uploadDate = (TextView) convertView.findViewById(R.id.date_system_message_list_item);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, so recycled rows always get the current position's data.
        bindData(position, mHolder);

        // setOnClickListener replaces any earlier listener, so a recycled row opens only the
        // message at its current position.
        bindListener(position, mHolder);

        return convertView;

    }

    /**
     * 绑定数据
     *
     * @param ListPosition
     * @param mHolder
     */
    private void bindData(int ListPosition, ViewHolder mHolder) {

        PushedDto pushedDto = mArrayList.get(ListPosition);

        /* 绑定标题 */
        String strMessageTitle = pushedDto.getTitle();

        // A null title and an empty title both show the placeholder "标题".
        if (strMessageTitle != null) {

            if (strMessageTitle.length() != 0) {
                mHolder.messageTitle.setText(generalDescription(strMessageTitle));
            } else {
                mHolder.messageTitle.setText("标题");
            }

        } else {
            mHolder.messageTitle.setText("标题");
        }

        /* 绑定消息上传时间 */
        String strDate = pushedDto.getDate();
        // The date is shown exactly as stored, without parsing, and falls back to "时间" when null
        // or empty.
        if (strDate != null) {

            if (strDate.length() != 0) {
                mHolder.uploadDate.setText(strDate);
            } else {
                mHolder.uploadDate.setText("时间");
            }

        } else {
            mHolder.uploadDate.setText("时间");
        }

    }

    /**
     * 绑定监听器
     *
     * @param ListPosition
     * @param mHolder
     */
    private void bindListener(final int ListPosition, ViewHolder mHolder) {

        mHolder.linearLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用消息详情
                PushedDto pushedDto = mArrayList.get(ListPosition);
                String strId = pushedDto.getId();
                Intent intent = new Intent(mContext, SystemMessageDetail.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the message id under "ID", and isNotification is false
                // for opens from this list.
                bundle.putString("ID", strId);
                bundle.putBoolean("isNotification", false);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 预览title概述
     *
     * @param description
     * @return 截断或补齐后的标题
     */
    private String generalDescription(String description) {

        // Worked example, taking the limit as 10: a 7-character title gets 3 pairs of spaces
        // appended; a 12-character title becomes its first 10 characters plus "..."; a title of
        // exactly 10 is returned unchanged.
        int length = description.length();

        StringBuilder sb = new StringBuilder();
        if (length <= Constants.SystemInfoDescriptionNum) {

            sb.append(description);

            for (int i = 0; i < Constants.SystemInfoDescriptionNum - length; i++) {
                // Each missing character is padded with two spaces, not one.
                sb.append("  ");
            }

        } else {
            sb.append(description.substring(0, Constants.SystemInfoDescriptionNum)).append("...");
        }
        return sb.toString();
    }

    /**
     * Holds the row container that takes the click listener, plus the title and date views.
     */
    public class ViewHolder {
        View linearLayoutView;
        TextView messageTitle;
        TextView uploadDate;

    }
}
