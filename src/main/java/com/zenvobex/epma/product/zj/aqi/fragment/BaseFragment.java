/*
 * Base for the app's fragments. In onCreate it sets the static HTTP service shared by all
 * subclasses and keeps the host activity as CONTEXT. The toast helper without a context and both
 * activity-start helpers use CONTEXT, so they need onCreate to have run.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.http.FpiAsyncHttpClientService;

public class BaseFragment extends Fragment {
	// http请求
	static FpiAsyncHttpClientService fpiAsyncHttpClientService;
	Context CONTEXT;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fpiAsyncHttpClientService = getFpiAsyncHttpClientService();
		// Null until onCreate runs, and null again if no activity is attached at that point.
		CONTEXT =this.getActivity();
	}

	/**
	 * 请求服务器方法
	 */
	protected FpiAsyncHttpClientService getFpiAsyncHttpClientService() {
		if (fpiAsyncHttpClientService == null)
			fpiAsyncHttpClientService = new FpiAsyncHttpClientService();
		return fpiAsyncHttpClientService;
	}

	protected void showToastMsg(Context context, String tipsInfo) {
		ComToastTools.ShowMsg(context, tipsInfo.toString(), "short");
	}

	protected void showToastMsg(String tipsInfo) {
		ComToastTools.ShowMsg(CONTEXT, tipsInfo.toString(), "short");
	}

	public void gotoActivity(Class<? extends Activity> clazz) {
		CONTEXT.startActivity(new Intent(CONTEXT, clazz));
	}

	public void gotoActitivityWithoutAnimation(
			Class<? extends Activity> intentClass) {
		Intent intent = new Intent(CONTEXT, intentClass);
		// The target activity opens with its transition animation suppressed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		CONTEXT.startActivity(intent);
	}
}
