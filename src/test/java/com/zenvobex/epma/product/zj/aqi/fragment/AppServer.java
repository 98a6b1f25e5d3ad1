package com.zenvobex.epma.product.zj.aqi.fragment;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.zj.aqi.bean.AQIHistoryData;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataDto;
import com.zenvobex.epma.product.zj.aqi.http.FpiAsyncHttpClientService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;

/** What the replacement server answers, asked through the app's FpiAsyncHttpClientService. */
public final class AppServer {

	public static CityDataDto cityData(String cityId) throws Exception {
		Answer<CityDataDto> answer = new Answer<CityDataDto>(CityDataDto.class);
		new FpiAsyncHttpClientService().aqiGetCityData(cityId, answer);
		return answer.get().get(0);
	}

	public static List<AQIHistoryData> history(String cityId, String factorType, String dateType) throws Exception {
		Answer<AQIHistoryData> answer = new Answer<AQIHistoryData>(AQIHistoryData.class);
		new FpiAsyncHttpClientService().aqiGetHistoryDataByCityId(cityId, factorType, dateType, answer);
		return answer.get();
	}

	private static class Answer<T> extends ArrayListHttpResponseHandler<T> {
		private volatile List<T> data;

		Answer(Class<T> type) {
			super(type);
		}

		@Override
		protected void OnResult(TaskResult<List<T>> result) {
			data = result.getCode() == 1 ? result.getData() : Collections.<T>emptyList();
		}

		List<T> get() throws Exception {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return data != null;
				}
			});
			return data;
		}
	}
}
