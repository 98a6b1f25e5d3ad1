/*
 * Read-only bean: it has only getters, so its fields are filled by code that writes them directly.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import com.zenvobex.epma.product.zj.aqi.R;

/**
 * 环保调查；status "0" 已结束，"1" 进行中
 */
public class EnvResearchDto {
	String id;
	String title;
	String type;
	String status;
	String startDateTime;
	String endDateTime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	/**
	 * 按调查类型 0~3 选择列表项背景
	 */
	public int getResearchBackground() {
		// Types "1", "2" and "3" pick backgrounds 1 to 3. Anything else, including "0", null or
		// "7", falls back to background 0.
		if ("1".equals(type)) {
			return R.drawable.enviresearch_background_1;
		} else if ("2".equals(type)) {
			return R.drawable.enviresearch_background_2;
		} else if ("3".equals(type)) {
			return R.drawable.enviresearch_background_3;
		}
		return R.drawable.enviresearch_background_0;
	}
}
