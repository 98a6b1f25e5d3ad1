/*
 * Serializable bean for one history point: a factor type, a date type, a time and a value, all
 * strings.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

public class AQIHistoryData implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	String factorType;
	String dateType;
	String time;
	String value;

	public String getFactorType() {
		return factorType;
	}

	public void setFactorType(String factorType) {
		this.factorType = factorType;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
