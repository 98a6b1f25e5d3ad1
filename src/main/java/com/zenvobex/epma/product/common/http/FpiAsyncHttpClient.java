/*
 * Sends every POST through one static AsyncHttpClient to CommonIPPort.BASE_SERVER followed by the
 * relative path. Headers added to this shared client stay in place between calls, so each post
 * first sets or removes the Cookie header to match the current session.
 */
package com.zenvobex.epma.product.common.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvobex.epma.product.common.app.CommonBaseApplication;
import com.zenvobex.epma.product.common.app.CommonIPPort;
import com.zenvobex.epma.product.common.tools.StringTool;

/**
 * 功  能: 向 CommonIPPort.BASE_SERVER 下的相对路径发送 POST 请求；登录后带上会话id
 */
public class FpiAsyncHttpClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String relativeUrl, RequestParams params, AsyncHttpResponseHandler handler) {
		String sessionId = CommonBaseApplication.mCommonUser == null ? null
				: CommonBaseApplication.mCommonUser.getSessionId();
		// A null user and an empty session id are treated alike: the header is removed, so a
		// session id from an earlier login is not sent again.
		if (StringTool.isEmpty(sessionId)) {
			client.removeHeader("Cookie");
		} else {
			client.addHeader("Cookie", "JSESSIONID=" + sessionId);
		}
		// 没有回调时响应直接丢弃
		client.post(CommonIPPort.BASE_SERVER + relativeUrl, params,
				handler != null ? handler : new AsyncHttpResponseHandler());
	}
}
