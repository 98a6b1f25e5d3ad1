/*
 * Asks the user whether to upgrade in a modal alert. Choosing upgrade starts UpdateService with
 * the app name and download URL as extras, and declining only closes the dialog.
 */
package com.zenvobex.epma.product.zj.aqi.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenvobex.epma.product.zj.aqi.service.UpdateService;

/**
 * 显示更新对话框。
 */
public class UpdateDialog {
	private final String TAG = "UpdateDialog";
	private Context mContext = null;
	private String mAppName = null;
	
	public UpdateDialog(Context context, String appName) {
		mContext = context;
		mAppName = appName;
	}
	
	/**
	 * 执行更新命令。
	 * @param downloadUrl
	 * @param appName
	 * @param noteInfo
	 */
	public void doUpdate(String downloadUrl, String appName, String noteInfo) {
		showNewerVersionFoundDialog(downloadUrl, appName, noteInfo);
	}
	 
	private void showNewerVersionFoundDialog(final String downloadUrl, final String appName, String noteInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// The title uses the constructor's name, while the service intent carries the appName
		// passed to doUpdate; the two can differ.
		builder.setTitle(mAppName);
		builder.setMessage(noteInfo);
		builder.setPositiveButton("现在升级", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				// 启动升级service。
				Intent intent = new Intent(mContext, UpdateService.class);
				// UpdateService receives the name and URL under these two extra keys.
				intent.putExtra("Key_App_Name", appName);
				intent.putExtra("Key_Down_Url", downloadUrl);
				mContext.startService(intent); 
			}
		});
		builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		// A tap outside does not close the prompt, so the user must press a button or use back.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
