/*
 * Holds a position. The constructor takes latitude, longitude and a description; province, city
 * and district start null and are filled later through their setters.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

/**
 * 定位结果：经纬度、地址描述及所在省、市、区
 */
public class Location {
	String latitude;
	String longitude;
	String geoDescription;
	/**
	 * City, district and province stay null until their setters run, so readers should check for
	 * null.
	 */
	String city;
	String district;
	String province;

	public Location(String latitude, String longitude, String geoDescription) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.geoDescription = geoDescription;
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

	public String getGeoDescription() {
		return geoDescription;
	}

	public void setGeoDescription(String geoDescription) {
		this.geoDescription = geoDescription;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
