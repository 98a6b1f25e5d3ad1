/*
 * Adds a nickname, phone, email and icon file id to CommonUser. Each is a plain string, stored and
 * returned without checks.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import com.zenvobex.epma.product.common.bean.CommonUser;

public class User extends CommonUser {
	String nickName;
	String phone;
	String email;
	/**
	 * Holds an identifier for the icon, not image data.
	 */
	String iconId;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}
}
