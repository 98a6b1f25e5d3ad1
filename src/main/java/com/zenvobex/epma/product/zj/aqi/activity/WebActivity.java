/*
 * Shows a site detail HTML page in a WebView, built from IPPort.BASE_SERVER, the "id" extra and a
 * dateType of "hour" or "day". Two tab views switch between the two values: load() restyles both
 * tabs and reloads the page. The WebChromeClient drives the progress bar and copies the page title
 * into the title bar, and the WebViewClient keeps followed links inside this WebView. The page
 * first opens with "hour".
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;

/**
 * 清新空气站点详情页：extras "id" 为站点 id，小时/日均两个标签切换 dateType。
 */
public class WebActivity extends BaseActivity {
	private Context mContext = this;
	private TextView tvHour, tvDay;
	private ProgressBar pbLoading;
	private WebView webview;
	/**
	 * Site id read once in onCreate and reused by every load() call.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_web);
		btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.arrow_left));
		setLayoutVisiblity(0);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
		id = getIntent().getStringExtra("id");

		tvHour = (TextView) findViewById(R.id.tv_hour);
		tvDay = (TextView) findViewById(R.id.tv_day);
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView
				// instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pbLoading.setProgress(newProgress);
				// The bar hides at 100 and reappears for any lower value; for example, 40 shows it
				// at 40 percent.
				pbLoading.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}

			// 标题栏显示页面标题，即站点名
			@Override
			public void onReceivedTitle(WebView view, String title) {
				tvTitle.setText(title);
			}
		});
		tvHour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load("hour");
			}
		});
		tvDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load("day");
			}
		});
		// The first load also applies the selected-tab styling, so the tabs match the page from
		// the start.
		load("hour");
	}

	/** dateType: hour 小时, day 日均 */
	private void load(String dateType) {
		// Any value other than "hour" is styled as the day tab; for example, "day" selects the
		// right tab and gives it white text.
		boolean hour = "hour".equals(dateType);
		tvHour.setBackgroundDrawable(mContext.getResources().getDrawable(
				hour ? R.drawable.tv_left_select : R.drawable.tv_left_unselect));
		tvDay.setBackgroundDrawable(mContext.getResources().getDrawable(
				hour ? R.drawable.tv_right_unselect : R.drawable.tv_right_select));
		tvHour.setTextColor(mContext.getResources().getColor(hour ? R.color.com_white_color : R.color.tv_option_blue));
		tvDay.setTextColor(mContext.getResources().getColor(hour ? R.color.tv_option_blue : R.color.com_white_color));
		// Shown at once so the bar is visible before the first progress callback arrives.
		pbLoading.setVisibility(View.VISIBLE);
		// For example, id "12" and "day" load BASE_SERVER +
		// "/aqps/activity/load/html5/clearAirSiteDetail.do?id=12&dateType=day".
		webview.loadUrl(IPPort.BASE_SERVER + "/aqps/activity/load/html5/clearAirSiteDetail.do?id=" + id
				+ "&dateType=" + dateType);
	}
}
