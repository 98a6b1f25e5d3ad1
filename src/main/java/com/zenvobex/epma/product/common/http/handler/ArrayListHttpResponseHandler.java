/*
 * Handles a response whose extracted result is a JSON array. Each element is converted with Gson
 * into an instance of the given class, and the list is delivered through OnResult with code 1. Any
 * parse or conversion error gives code -1 and null data, and a request or server failure gives
 * code -1 with its message.
 */
package com.zenvobex.epma.product.common.http.handler;

import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求后台http->json，结果为数组时逐个转换为对象列表
 * 
 * @param <T>
 *            要转换的对象类
 */
public abstract class ArrayListHttpResponseHandler<T> extends BaseAsyncHttpResponseHandler {

	Gson gson = new Gson();
	private Class<?> cls;
	/**
	 * Generic types are erased at runtime, so the element class must be passed in; a mismatch with
	 * T is only detected when an element is used.
	 */
	public ArrayListHttpResponseHandler(Class<?> cls) {
		this.cls = cls;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFpiSuccess(String result) {
		TaskResult<List<T>> mTaskResult = new TaskResult<List<T>>();
		try {
			List<T> dataList = new ArrayList<T>();
			JsonParser parser = new JsonParser();
			// If the result is not an array, for example an object or plain text, this throws, and
			// the catch below turns it into code -1.
			JsonArray jsonArray = parser.parse(result).getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++) {
				JsonElement el = jsonArray.get(i);
				dataList.add((T) gson.fromJson(el, cls));
			}
			mTaskResult.setCode(1);
			mTaskResult.setData(dataList);
	
		} catch (Exception e) {		
			mTaskResult.setCode(-1);
			mTaskResult.setData(null);
		}
		// Each path reaches OnResult exactly once.
		OnResult(mTaskResult);
	}

	@Override
	public void onFpiFailure(Throwable throwable, String string) {
		TaskResult<List<T>> mTaskResult = new TaskResult<List<T>>();
		mTaskResult.setCode(-1);
		mTaskResult.setErrorMsg(string);
		OnResult(mTaskResult);
	}

	protected abstract void OnResult(TaskResult<List<T>> result);
}
