/*
 * Holds the outcome of a password-change request in plain mutable fields: a success flag kept as a
 * string, a summary error message, an item id and a list of detailed error messages. Each field
 * has a getter and setter that hand over the reference as is, with no checks.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.util.ArrayList;

public class UserChangePassword {
	String success;
	String summaryErrMsg;
	String itemId;

	/**
	 * Stays null until setDetailedErrMsgList is called, so the getter can return null rather than
	 * an empty list.
	 */
	ArrayList<String> detailedErrMsgList;
	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getSummaryErrMsg() {
		return summaryErrMsg;
	}

	public void setSummaryErrMsg(String summaryErrMsg) {
		this.summaryErrMsg = summaryErrMsg;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**  
	 * detailedErrMsg:详细错误信息列表
	 * @return ArrayList<String>  
	 */
	public ArrayList<String> getDetailedErrMsgList() {
		return detailedErrMsgList;
	}

	public void setDetailedErrMsgList(ArrayList<String> detailedErrMsgList) {
		this.detailedErrMsgList = detailedErrMsgList;
	}

}
