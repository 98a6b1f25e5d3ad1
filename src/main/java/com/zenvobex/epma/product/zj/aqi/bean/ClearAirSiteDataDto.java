/*
 * Serializable record for one site: id and name, dateTime, a level name and level code, the values
 * oxygenIon_val, o3_val and pm25_val, temp, weather, latitude and longitude. Every field is a
 * String, so readings and coordinates reach callers unparsed and may need parsing and null checks
 * before any numeric use. Getters and setters only store and return references, with no
 * validation.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

public class ClearAirSiteDataDto implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable across builds while the field set
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	String id;
	String name;
	String dateTime;
	String airLevelName;
	String airLevelCode;
	String oxygenIon_val;
	String o3_val;
	String pm25_val;
	String temp;
	String weather;
	String latitude;
	String longitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getAirLevelName() {
		return airLevelName;
	}

	public void setAirLevelName(String airLevelName) {
		this.airLevelName = airLevelName;
	}

	public String getAirLevelCode() {
		return airLevelCode;
	}

	public void setAirLevelCode(String airLevelCode) {
		this.airLevelCode = airLevelCode;
	}

	public String getOxygenIon_val() {
		return oxygenIon_val;
	}

	public void setOxygenIon_val(String oxygenIon_val) {
		this.oxygenIon_val = oxygenIon_val;
	}

	public String getO3_val() {
		return o3_val;
	}

	public void setO3_val(String o3_val) {
		this.o3_val = o3_val;
	}

	public String getPm25_val() {
		return pm25_val;
	}

	public void setPm25_val(String pm25_val) {
		this.pm25_val = pm25_val;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
