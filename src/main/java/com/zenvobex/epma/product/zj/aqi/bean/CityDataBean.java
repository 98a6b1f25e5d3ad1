/*
 * Serializable cache record for one city. It keeps the city info along with current, warning,
 * historical, child monitor, forecast and weather data. It also holds separate long timestamps for
 * the located time, the child monitor data and the current data, so each part's age can be judged
 * on its own.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CityDataBean implements Serializable{
	/**
	 * Written into every serialized copy, so changing it makes copies saved under the old value
	 * fail to read back; Constants names a CityDataBean.ser file.
	 */
	private static final long serialVersionUID = 7449764774521401103L;
	/**
	 * 服务器返回日期
	 */
	private String dateServer;
	/**
	 * 定位成功时间（缓存为准）
	 */
	private long date;
	/**
	 * 子站点数据缓存时间
	 */
	private long dateChildMonitor;
	/**
	 * 城市当前数据缓存时间
	 */
	private long dateCurrent;
	/**
	 * 城市信息
	 */
	private CityInfoDto cityInfoDto;
	/**
	 * 当前 城市实时数据
	 */
	private AQICurrentDto aqiCurrentDto;
	/**
	 * 当前空气质量预警
	 */
	private AQIWarning aqiWarning;
	/**
	 * 当前 历史数据
	 */
	private HashMap<String, ArrayList<AQIHistoryData>> aqiHistoryDatas;
	/**
	 * 子站点数据
	 */
	private ArrayList<AQICurrentDto> childMonitors;
	/**
	 * 当前 天气实时数据
	 */
	private WeatherCurrentDto weatherCurrentDto;
	/**
	 * 未来 空气预报数据
	 */
	private ArrayList<AQIForcastDto> aqiForcastDtos;
	/**
	 * 未来 气象预报数据
	 */
	private ArrayList<WeatherForcast> weatherForcasts;
	
	public String getDateServer() {
		return dateServer;
	}
	public void setDateServer(String dateServer) {
		this.dateServer = dateServer;
	}
	/**
	 * This and the other two long time fields are 0 until a setter is called.
	 */
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public long getDateChildMonitor() {
		return dateChildMonitor;
	}
	public void setDateChildMonitor(long dateChildMonitor) {
		this.dateChildMonitor = dateChildMonitor;
	}
	public long getDateCurrent() {
		return dateCurrent;
	}
	public void setDateCurrent(long dateCurrent) {
		this.dateCurrent = dateCurrent;
	}
	public CityInfoDto getCityInfoDto() {
		return cityInfoDto;
	}
	public void setCityInfoDto(CityInfoDto cityInfoDto) {
		this.cityInfoDto = cityInfoDto;
	}
	public AQICurrentDto getAqiCurrentDto() {
		return aqiCurrentDto;
	}
	public void setAqiCurrentDto(AQICurrentDto aqiCurrentDto) {
		this.aqiCurrentDto = aqiCurrentDto;
	}
	/**
	 * An AQIWarning, a different type from the AQIWarningDto held by CityDataDto.
	 */
	public AQIWarning getAqiWarning() {
		return aqiWarning;
	}
	public void setAqiWarning(AQIWarning aqiWarning) {
		this.aqiWarning = aqiWarning;
	}
	/**
	 * History lists are grouped under string keys here, whereas CityDataDto holds a single flat
	 * list of the same element type.
	 */
	public HashMap<String, ArrayList<AQIHistoryData>> getAqiHistoryDatas() {
		return aqiHistoryDatas;
	}
	public void setAqiHistoryDatas(HashMap<String, ArrayList<AQIHistoryData>> aqiHistoryDatas) {
		this.aqiHistoryDatas = aqiHistoryDatas;
	}
	/**
	 * Child monitor readings can also sit inside AQICurrentDto itself; this field keeps them at
	 * city level, with their own dateChildMonitor time.
	 */
	public ArrayList<AQICurrentDto> getChildMonitors() {
		return childMonitors;
	}
	public void setChildMonitors(ArrayList<AQICurrentDto> childMonitors) {
		this.childMonitors = childMonitors;
	}
	public WeatherCurrentDto getWeatherCurrentDto() {
		return weatherCurrentDto;
	}
	public void setWeatherCurrentDto(WeatherCurrentDto weatherCurrentDto) {
		this.weatherCurrentDto = weatherCurrentDto;
	}
	public ArrayList<AQIForcastDto> getAqiForcastDtos() {
		return aqiForcastDtos;
	}
	public void setAqiForcastDtos(ArrayList<AQIForcastDto> aqiForcastDtos) {
		this.aqiForcastDtos = aqiForcastDtos;
	}
	public ArrayList<WeatherForcast> getWeatherForcasts() {
		return weatherForcasts;
	}
	public void setWeatherForcasts(ArrayList<WeatherForcast> weatherForcasts) {
		this.weatherForcasts = weatherForcasts;
	}
	
}
