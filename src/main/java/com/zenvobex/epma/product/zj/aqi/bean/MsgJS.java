/*
 * Getter-only pair: a boolean flag and a message string.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

/**
 * 调查网页通过 JS 接口返回的结果
 */
public class MsgJS {
	boolean flag;
	String msg;

	public boolean isFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}
}
