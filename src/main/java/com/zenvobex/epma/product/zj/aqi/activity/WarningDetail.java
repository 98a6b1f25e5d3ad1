/*
 * Shows the content of the AQIWarningDto passed as the "mAQIWarningDto" serializable extra, after
 * setting up the title bar; it sends no request.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.AQIWarningDto;

/**
 * 预警信息：显示 extras "mAQIWarningDto" 的内容，不发请求。
 */
public class WarningDetail extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warning_detail);
		btnLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_left));
		setLayoutVisiblity(0);
		tvTitle.setText("预警信息");
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		// The extra is cast to AQIWarningDto, so the sender must put that type under this key;
		// only its content is shown.
		AQIWarningDto dto = (AQIWarningDto) getIntent().getExtras().getSerializable("mAQIWarningDto");
		((TextView) findViewById(R.id.tv_detail_warning)).setText(dto.getContent());
	}
}
