/*
 * Holds the current AQI reading for a city. On top of AQIBase it adds the observation and publish
 * times, a rank, a map of factor values, a refresh time, and a list of child monitor readings of
 * the same type.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class AQICurrentDto extends AQIBase implements Serializable {
	private static final long serialVersionUID = -5839199555637432909L;

	String time;
	/**
	 * Exposed through getFactorDatas and setFactorDatas, not through accessors named after the
	 * field.
	 */
	Map<String, String> datas;

	String publishTime;

	String aqiRank;

	ArrayList<AQICurrentDto> childMonitors;

	/**
	 * The only field given a start value: an empty string, so it is not null until a setter
	 * replaces it.
	 */
	private String refreshTime = "";

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getAqiRank() {
		return aqiRank;
	}

	public void setAqiRank(String aqiRank) {
		this.aqiRank = aqiRank;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public Map<String, String> getFactorDatas() {
		return datas;
	}

	public void setFactorDatas(Map<String, String> datas) {
		this.datas = datas;
	}

	public ArrayList<AQICurrentDto> getChildMonitors() {
		return childMonitors;
	}

	public void setChildMonitors(ArrayList<AQICurrentDto> childMonitors) {
		this.childMonitors = childMonitors;
	}

}
