/*
 * Mutable holder for a user's id, name and session id; FpiAsyncHttpClient reads the session id
 * from CommonBaseApplication.mCommonUser to build its Cookie header.
 */
package com.zenvobex.epma.product.common.bean;

/**
 * 公用的用户信息：用户名、用户id及登录后的会话id
 */
public class CommonUser {
	String id;
	String userName;
	String sessionId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
