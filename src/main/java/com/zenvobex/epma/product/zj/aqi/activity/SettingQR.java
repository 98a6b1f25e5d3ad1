package com.zenvobex.epma.product.zj.aqi.activity;

import android.os.Bundle;
import android.view.View;

import com.zenvobex.epma.product.zj.aqi.R;

/**
 * 二维码：只显示布局里的下载二维码。
 */
public class SettingQR extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_qr);
		btnLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrow_left));
		setLayoutVisiblity(0);
		tvTitle.setText("二维码");
		// INVISIBLE rather than GONE keeps their space in the title bar, so the title keeps its
		// place.
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
	}
}
