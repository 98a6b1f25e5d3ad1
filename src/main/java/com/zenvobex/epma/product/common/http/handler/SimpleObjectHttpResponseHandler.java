/*
 * Converts the extracted result text into one instance of the given class with Gson, and reports
 * it through OnResult. Success gives code 1 and the success message. A conversion that throws
 * gives code -3, with the exception and the failure message. A request or server failure gives
 * code -1 with the error text.
 */
package com.zenvobex.epma.product.common.http.handler;

import com.zenvobex.epma.product.common.app.CommonConstants;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;

/**
 * 请求后台http->json<br/>
 *
 * @param <T>
 *            要转换的对象类
 */
public abstract class SimpleObjectHttpResponseHandler<T> extends BaseAsyncHttpResponseHandler {
	
	Gson gson = new Gson();
	private Class<?> cls;
	public SimpleObjectHttpResponseHandler(Class<?> cls) {
		this.cls = cls;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFpiSuccess(String result) {
		TaskResult<T> mTaskResult = new TaskResult<T>();
		try {
			// The input is the result field's text; for instance, array text given for a plain
			// object class makes Gson throw, which leads to code -3.
			T data = (T) gson.fromJson(result, cls);	
			mTaskResult.setData(data);
			mTaskResult.setCode(1);
			mTaskResult.setMsg(CommonConstants.MESSAGE_SUCCESS);
		} catch (Exception e) {		
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg(CommonConstants.MESSAGE_FAIL);
		}
		OnResult(mTaskResult);
	}

	@Override
	public void onFpiFailure(Throwable throwable, String string) {
		// Code -1 marks a failure before any parsing, unlike the -3 from a conversion error.
		TaskResult<T> value =  new TaskResult<T>();
		value.setCode(-1);
		value.setErrorMsg(string);
		OnResult(value);
	}

	protected abstract void OnResult(TaskResult<T> result);
}
