/*
 * Serializable city record with an id, a name, latitude and longitude strings, and a locate flag.
 * The four-argument constructor leaves locate false, so a located city must be marked afterwards
 * with setLocate(true). The no-argument constructor leaves every field null or false.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

/**
 * 城市信息；locate 标记定位得到的城市，只在本地使用
 */
public class CityInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String cityId;
	String cityName;
	String latitude;
	String longitude;
	boolean locate;

	public CityInfoDto() {
	}

	/**
	 * Coordinates are stored as the given strings, without parsing or range checks.
	 */
	public CityInfoDto(String cityId, String cityName, String latitude, String longitude) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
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

	public boolean isLocate() {
		return locate;
	}

	public void setLocate(boolean locate) {
		this.locate = locate;
	}
}
