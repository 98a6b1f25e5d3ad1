/*
 * Mutable result holder for background tasks: an int status code, a typed payload, two message
 * strings and any caught exception. Nothing sets defaults, so code starts at 0 and every other
 * field starts as null until set.
 */
package com.zenvobex.epma.product.common.task;

/**
 * 任务结果：code 1 成功，-1 请求或解析失败，-3 对象转换失败
 */
public class TaskResult<T> {
	private int code;
	private T data;
	private String errorMsg;
	private String msg;
	private Exception exception;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
