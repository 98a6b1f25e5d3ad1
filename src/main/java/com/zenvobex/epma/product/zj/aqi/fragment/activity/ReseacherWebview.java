/*
 * Loads a survey page into a WebView for the id passed in the "ID" extra and records that id once
 * the page reports success. onCreate builds the URL from IPPort.BASE_SERVER, the activityDetail.do
 * path and the id, enables JavaScript, registers JavaScriptInterface under the name
 * "mobilecleint", and reads the already-answered ids from EnvResearchList.ser. When the page calls
 * OnResultForAndroid with a JSON message whose flag is true, the id is appended to that list and
 * saved to the same file, the message is shown and the activity closes.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.MsgJS;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ReseacherWebview extends BaseActivity {
	private Context CONTEXT = this;
	private WebView webview;
	ArrayList<String> envResearchList = new ArrayList<String>();
	/**
	 * Stays "" when no extras arrive, giving a URL that ends in "?id=".
	 */
	private String strId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.enviresearch_webview);
		// Dismissed by MyWebViewClient.onPageFinished once the page has loaded.
		ComDialogTools.showWaittingDialog(CONTEXT);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// getString returns null when "ID" is absent, and StringBuffer.append then writes the
			// text "null" into the URL.
			strId = bundle.getString("ID");
			String Title = bundle.getString("Title");
			// The title bar is only set up when extras were supplied.
			initBar(Title);
		}
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(generalEnvInfoURL(strId));
		webview.setWebViewClient(new MyWebViewClient());
		JS_interface();
		try {
			// Loads earlier answered ids so that OnResultForAndroid extends the saved list instead
			// of overwriting it with only the current id; on a read failure the list stays empty.
			envResearchList = Serial.readEnvResearchList(CONTEXT,
					"EnvResearchList.ser");// 读取环境调查列表
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void JS_interface() {
		this.webview.addJavascriptInterface(new JavaScriptInterface(),
				"mobilecleint");
	}

	/**
	 * 生成环境调查界面的URL地址
	 * 
	 * @Title generalEnvInfoURL
	 */
	private String generalEnvInfoURL(String strId) {
		StringBuffer sb = new StringBuffer();
		sb.append(IPPort.BASE_SERVER);
		sb.append("/aqps/activity/load/html5/activityDetail.do");
		// The id is appended as-is, without URL encoding.
		sb.append("?id=").append(strId);
		return sb.toString();
	}

	/**
	 * 初始化Bar
	 * 
	 * @title initBar
	 */
	protected void initBar(String title) {
		this.btnLeft.setBackgroundDrawable(CONTEXT.getResources().getDrawable(
				R.drawable.arrow_left));
		this.setLayoutVisiblity(0);
		this.tvTitle.setText(title);
		this.btnRight.setVisibility(View.INVISIBLE);
		this.btnShare.setVisibility(View.INVISIBLE);
	}

	public class MyWebViewClient extends WebViewClient {
		public boolean shouldOverviewUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Closes the waiting dialog opened in onCreate.
			ComDialogTools.closeWaittingDialog();
		}
	}

	class JavaScriptInterface {
		public JavaScriptInterface() {
		}

		@JavascriptInterface
		public void OnResultForAndroid(String jsonStr) {
			Gson gson = new Gson();
			MsgJS msgJS = gson.fromJson(jsonStr, MsgJS.class);
			if (msgJS.isFlag()) {
				// Records strId so Reseacher refuses a second attempt at this survey.
				envResearchList.add(strId);
				Serial.saveEnvResearchList(CONTEXT,
						"EnvResearchList.ser", envResearchList);// 存储已经完成调查的环境调查项
				ComToastTools.ShowMsg(CONTEXT, msgJS.getMsg(), "s");
				finish();
			} else
				ComToastTools.ShowMsg(CONTEXT, msgJS.getMsg(), "s");
		}
	}
}
