/*
 * Serializable warning bean holding a level and a content string. WarningDetail receives it as an
 * extra and shows only the content.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

public class AQIWarningDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String warningLevel;
	String content;

	public String getWarningLevel() {
		return warningLevel;
	}

	public void setWarningLevel(String warningLevel) {
		this.warningLevel = warningLevel;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
