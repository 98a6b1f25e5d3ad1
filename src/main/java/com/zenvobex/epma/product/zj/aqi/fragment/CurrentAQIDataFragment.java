/*
 * Shows the current AQI reading for one place: the date, the publish time, the AQI number, a level
 * image and a warning icon. onCreateView inflates the view once and detaches the cached view from
 * any earlier parent so it can be returned again. updateData fills the views and stores the
 * warning object. The warning icon's click handler later reads that object and opens it in
 * WarningDetail only when its content is non-empty.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.zenvobex.epma.product.zj.aqi.activity.WarningDetail;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.AQIWarningDto;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CurrentAQIDataFragment extends BaseFragment {

	private View mView;
	private Context mContext;
	private TextView tv_current_date;
	private TextView tv_publish_date;
	private TextView tv_aqi_aqi_detail;
	private TextView tv_aqimark;
	private TextView tv_aqilimit;
	private ImageView iv_aqi_type;
	private ImageView iv_warning;
	/**
	 * Set by each updateData call, possibly to null, and read by the warning icon's click handler.
	 */
	private AQIWarningDto mAQIWarningDto;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			initView(inflater, container);
		}
		// The cached view may still be attached to the container of an earlier creation, so it is
		// removed first; a view that already has a parent cannot be added again.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}

		return mView;
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_detail_current_aqi, container, false);
		mContext = mView.getContext();
		tv_current_date = (TextView) mView.findViewById(R.id.tv_current_date_aqi_detail_current_aqi);
		tv_publish_date = (TextView) mView.findViewById(R.id.tv_publish_date_aqi_detail_current_aqi);
		tv_aqi_aqi_detail = (TextView) mView.findViewById(R.id.tv_aqi_aqi_detail_current_aqi);
		tv_aqimark = (TextView) mView.findViewById(R.id.tv_aqimark_aqi_detail_current_aqi);
		tv_aqilimit = (TextView) mView.findViewById(R.id.tv_aqilimit_aqi_detail_current_aqi);
		iv_aqi_type = (ImageView) mView.findViewById(R.id.iv_aqi_type_aqi_detail_current_aqi);
		iv_warning = (ImageView) mView.findViewById(R.id.iv_warning_aqi_detail_current_aqi);
		// 字体
		Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltproultltex.ttf");
		tv_aqi_aqi_detail.setTypeface(face);
		face = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltprothcn.ttf");
		tv_aqilimit.setTypeface(face);
		tv_aqimark.setTypeface(face);

		// 添加事件
		iv_warning.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When no warning is stored or its content is empty, the tap does nothing, even if
				// the icon is visible.
				if (mAQIWarningDto != null && !StringTool.isEmpty(mAQIWarningDto.getContent())) {
					Intent intent = new Intent(mContext, WarningDetail.class);
					Bundle b = new Bundle();
					// The warning is passed as a Serializable in a Bundle under the key
					// "mAQIWarningDto".
					b.putSerializable("mAQIWarningDto", mAQIWarningDto);
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			}
		});
	}

	public void setSize(int width, int height) {
		mView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	public void updateData(AQICurrentDto mAQICurrentDto, String reFreshTime, AQIWarningDto mAQIWarningDto) {
		// Stored before any view is touched so the click handler always sees the latest warning,
		// null included.
		this.mAQIWarningDto = mAQIWarningDto;

		// Each field is updated only when its input is non-empty; otherwise the text from the
		// previous update stays.
		if (!StringTool.isEmpty(mAQICurrentDto.getTime())) {
			tv_current_date.setText(Util.convertDateToMonthDateAndWeek(mAQICurrentDto.getTime()));
		}
		if (!StringTool.isEmpty(reFreshTime)) {
			// reFreshTime must follow the pattern "yyyy-MM-dd HH:mm:ss". A string that cannot be
			// parsed throws ParseException, which is only printed, and the publish date stays
			// unchanged.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date;
			try {
				date = df.parse(reFreshTime);
				if (date != null) {
					// The formatted date gets a fixed suffix before it is shown.
					tv_publish_date.setText(Util.DateFormat(date) + "发布");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// A missing (null or empty) value and a "0" value are both cleared as having no data.
		if (!StringTool.isEmpty(mAQICurrentDto.getAqiValue())&&!"0".equals(mAQICurrentDto.getAqiValue())) {
			tv_aqi_aqi_detail.setText(mAQICurrentDto.getAqiValue());
		}else{
			tv_aqi_aqi_detail.setText("");
		}
		// Maps the six level names to the level images 1 to 6. An unknown or empty type leaves the
		// previous image in place.
		if (!StringTool.isEmpty(mAQICurrentDto.getAqiType())) {
			String AQIType = mAQICurrentDto.getAqiType();
			if ("优".equals(AQIType)) {
				iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_1);
			} else if ("良".equals(AQIType)) {
				iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_2);
			} else if ("轻度污染".equals(AQIType)) {
				iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_3);
			} else if ("中度污染".equals(AQIType)) {
				iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_4);
			} else if ("重度污染".equals(AQIType)) {
				iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_5);
			} else if ("严重污染".equals(AQIType)) {
				iv_aqi_type.setImageResource(R.drawable.nav_home_aqi_level_6);
			}

		}

		if (mAQIWarningDto != null) {
			if (!StringTool.isEmpty(mAQIWarningDto.getWarningLevel())) {
				iv_warning.setVisibility(View.VISIBLE);
				String warningType = mAQIWarningDto.getWarningLevel();
				// Levels "1" to "4" choose alert images 1 to 4. Any other non-empty level shows
				// the icon but keeps its previous image.
				if ("1".equals(warningType)) {
					iv_warning.setImageResource(R.drawable.aqi_detail_fazefog_alert_1);
				} else if ("2".equals(warningType)) {
					iv_warning.setImageResource(R.drawable.aqi_detail_fazefog_alert_2);
				} else if ("3".equals(warningType)) {
					iv_warning.setImageResource(R.drawable.aqi_detail_fazefog_alert_3);
				} else if ("4".equals(warningType)) {
					iv_warning.setImageResource(R.drawable.aqi_detail_fazefog_alert_4);
				}
			} else {
				// A warning with an empty level gets the level-4 image, but this branch does not
				// change visibility, so the icon stays as visible or hidden as it was.
				iv_warning.setImageResource(R.drawable.aqi_detail_fazefog_alert_4);
			}
		} else {
			// INVISIBLE hides the icon but keeps its space in the layout.
			iv_warning.setVisibility(View.INVISIBLE);
		}
	}

}
