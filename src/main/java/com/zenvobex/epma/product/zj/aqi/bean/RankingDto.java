/*
 * Serializable ranking row holding city name and district, value, aqiType, chiefPollutant, rate,
 * dateTime, dateType and factorType, all strings with plain getters and setters. Because value and
 * rate are strings, ordering by them needs parsing first: plain String comparison puts "100"
 * before "20".
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

public class RankingDto implements Serializable {

	/**
	 * A fixed version id keeps serialized rows readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	String cityName;
	String value;
	String aqiType;
	String chiefPollutant;
	String rate;
	String dateTime;
	String dateType;
	String district;
	String factorType;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAqiType() {
		return aqiType;
	}

	public void setAqiType(String aqiType) {
		this.aqiType = aqiType;
	}

	public String getChiefPollutant() {
		return chiefPollutant;
	}

	public void setChiefPollutant(String chiefPollutant) {
		this.chiefPollutant = chiefPollutant;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getFactorType() {
		return factorType;
	}

	public void setFactorType(String factorType) {
		this.factorType = factorType;
	}
}
