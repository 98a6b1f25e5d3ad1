package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/** What the replacement server answers to a service call, asked directly (not through the app). */
public final class ServerAnswer {
	/**
	 * Returns the "result" member of the answer to service.do?query. The query must already be
	 * URL-encoded, and a reply that is not a JSON object throws.
	 */
	public static JsonElement of(String service, String query) throws Exception {
		URL url = new URL(TestApplication.server().baseUrl() + "/mobile/mobile/service/" + service + ".do?" + query);
		// The answer is read as UTF-8, so the Chinese names equal the strings the app shows.
		Reader in = new InputStreamReader(url.openStream(), "UTF-8");
		try {
			return new JsonParser().parse(in).getAsJsonObject().get("result");
		} finally {
			in.close();
		}
	}

	/** The same answer as the app's bean (or bean array). */
	public static <T> T of(String service, String query, Class<T> type) throws Exception {
		return new Gson().fromJson(of(service, query), type);
	}
}
