/*
 * Shows the app's own version and the update status on an "about" screen, and turns three rows
 * into actions. The installed version comes from the PackageManager once, in initView, while the
 * update text is rebuilt in onResume from the static BaseApplication.newVersionName. The update
 * row opens an UpdateDialog with the download details held in BaseApplication, but only when a new
 * version name is recorded. The other two rows start the feedback and QR screens. initView must
 * run before setListener, because the listeners are attached to the views it looks up.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.view.UpdateDialog;

public class SettingAbout extends BaseActivity {
	/**
	 * The anonymous listeners use this field as their Context instead of SettingAbout.this.
	 */
	private Context CONTEXT = this;

	private RelativeLayout updateLayout, feedback, qr;

	private TextView version, versionTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about);
		// tvTitle and the buttons are title-bar views from BaseActivity; on this screen only the
		// left back arrow stays visible.
		tvTitle.setText("关于");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		// Must come before setListener, or the row fields are still null when listeners are
		// attached.
		initView();

		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Evaluated on every resume, so a new version name recorded while this screen was hidden
		// is shown when the user returns.
		if (BaseApplication.newVersionName != null) {
			versionTv.setText("有新版本：" + BaseApplication.newVersionName + "，点击下载");
		} else {
			versionTv.setText("已是最新版");
		}
	}

	private void setListener() {
		updateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no new version name recorded, the click only shows a toast and no dialog is
				// created.
				if (StringTool.isEmpty(BaseApplication.newVersionName)) {
					ComToastTools
							.ShowMsg(CONTEXT, "当前已是最新版", "s");
				} else {
					//检查更新
					UpdateDialog updateDialog = new UpdateDialog(CONTEXT, Constants.APP_NAME);
					// The URL, app name and release notes all come from static fields on
					// BaseApplication, so they must be set before the user taps.
					updateDialog.doUpdate(BaseApplication.appUrl, BaseApplication.appName, BaseApplication.noteInfo);
				}
			}
		});

		feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CONTEXT, SettingFeedback.class);
				CONTEXT.startActivity(intent);
			}
		});

		qr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CONTEXT, SettingQR.class);
				CONTEXT.startActivity(intent);
			}
		});
	}

	private void initView() {
		updateLayout = (RelativeLayout) findViewById(R.id.layout_updaate_setting_about);
		feedback = (RelativeLayout) findViewById(R.id.layout_feedback_setting_about);
		qr = (RelativeLayout) findViewById(R.id.layout_qr_setting_about);

		version = (TextView) findViewById(R.id.tv_version_setting_about);
		versionTv = (TextView) findViewById(R.id.tv_update_setting_about);

		try {
			// The lookup is for this app's own package; flag 0 asks for no extra package details,
			// and versionName is all that is needed.
			String pkName = getPackageName();
			String versionName = getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			// If the version name is empty, the label keeps whatever text the layout gives it.
			if(!StringTool.isEmpty(versionName)){
				version.setText("版本：" + versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
}
